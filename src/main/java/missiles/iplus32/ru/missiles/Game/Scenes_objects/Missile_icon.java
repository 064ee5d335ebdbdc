/*
 * Small fixed-size (0.1 by 0.2) icon drawn by Missile_icon_2D, where icon_index picks which
 * picture is shown. It offers two ways to draw: at its own position, or at any point the caller
 * gives.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Missile_icon_2D;

public class Missile_icon extends GameObject {
    private static final String TAG = "iplus32";
    /**
     * Passed as the first index argument of draw, with the second index always 0.
     */
    private int icon_index=0;

    public Missile_icon (PointF position,int index,long system_time){
        super(position,new PointF(0.1f,0.2f),system_time);
        icon_index=index;
    }

    @Override
    public Class get_object_2D() {
        return Missile_icon_2D.class;
    }

    @Override
    public void Render(IP_Renderer render) {
        PointF Scale=get_scale();
        float rotate_f=get_rotation_angle();
        PointF pos=get_position();

        render.get_object(get_object_2D()).
                draw(render, pos.x, pos.y, rotate_f, Scale.x, Scale.y,get_alpha(),get_color(),icon_index,0);
    }
    /**
     * Ignores get_position and draws at the given x, y with the object's own scale, rotation,
     * alpha and colour, so one instance can be drawn at several spots in a frame.
     */
    public void Render(IP_Renderer render,float x,float y) {
        PointF Scale=get_scale();
        float rotate_f=get_rotation_angle();

        render.get_object(get_object_2D()).
                draw(render, x, y, rotate_f, Scale.x, Scale.y,get_alpha(),get_color(),icon_index,0);
    }
}

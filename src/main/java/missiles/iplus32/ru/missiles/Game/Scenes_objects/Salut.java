/*
 * Firework burst at a fixed position, set to the given colour right away. It picks a random number
 * of points once when built, and passes that count with the colour int and alpha to Salut_2D.draw
 * on every Render.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Salut_2D;

public class Salut extends GameObject {
    private static final String TAG = "iplus32";
    /**
     * The initial 32 is always replaced in the constructor.
     */
    private int kolvo_points=32;

    public Salut(PointF position,int color, long s_time){
        super(position,new PointF(1.0f,1.0f),s_time);
        click_action=null;
        color_to(color,0);
        set_color(color);
        // Math.random()*32 truncates to 0..31, so the count falls between 8 and 39; for example
        // 0.5 gives 16 + 8 = 24.
        kolvo_points=(int)(Math.random()*32)+8;
        Log.d(TAG, "Salut: pos = " + position);
    }




    @Override
    public Class get_object_2D() {
        return Salut_2D.class;
    }

    @Override
    public void Render(IP_Renderer render) {
        PointF Loc=get_position();
        PointF Scale=get_scale();
        float angle =get_rotation_angle();
        ((Salut_2D)render.get_object(get_object_2D())).
                draw(render, Loc.x, Loc.y, angle, Scale.x, Scale.y,get_color_int(),get_alpha(),kolvo_points);
    }



}

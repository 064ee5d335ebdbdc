/*
 * Scene object that draws a vertical gradient panel at its position and scale, with its current
 * alpha and no rotation, through the Gradient_panel_vert_2D renderer object.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Gradient_panel_vert_2D;

public class Gradient_panel_vert extends GameObject {
    private static final String TAG = "iplus32";

    public Gradient_panel_vert(PointF pos, long s_time)
    {
        // Starts at a scale of 1 by 1, which Render passes straight to draw_panel.
        super(pos,new PointF(1.0f,1.0f),s_time);
    }

    @Override
    public Class get_object_2D() {
        return Gradient_panel_vert_2D.class;
    }

    @Override
    public void Render(IP_Renderer renderer) {
        PointF pos=get_position();
        PointF scale=get_scale();
        float alpha=get_alpha();
        float x=pos.x;
        float y=pos.y;
        ((Gradient_panel_vert_2D)(renderer.get_object(get_object_2D()))).draw_panel(renderer,x,y,scale.x,scale.y,alpha);
    }

}

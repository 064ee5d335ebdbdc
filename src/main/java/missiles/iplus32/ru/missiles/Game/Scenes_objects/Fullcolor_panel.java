/*
 * Scene object that draws a full-colour panel at its position and scale, with its current alpha
 * and no rotation. The drawing itself is done by the Fullcolor_panel_2D renderer object.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Fullcolor_panel_2D;

public class Fullcolor_panel extends GameObject {
    private static final String TAG = "iplus32";

    public Fullcolor_panel(PointF pos,long s_time)
    {
        super(pos,new PointF(1.0f,1.0f),s_time);
        // Both GameObject flags are switched on at construction, so every panel carries them from
        // the start.
        set_update_profile_rect_flag(true);
        set_block_other_objects_on_background(true);
    }

    @Override
    public Class get_object_2D() {
        return Fullcolor_panel_2D.class;
    }

    @Override
    public void Render(IP_Renderer renderer) {
        PointF pos=get_position();
        PointF scale=get_scale();
        float alpha=get_alpha();
        float x=pos.x;
        float y=pos.y;
        ((Fullcolor_panel_2D)(renderer.get_object(get_object_2D()))).draw_panel(renderer,x,y,scale.x,scale.y,alpha);
    }

}

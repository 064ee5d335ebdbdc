/*
 * Blinking icon. Each frame it draws one cell of the Game_icons_2D sheet at its position, rotation
 * and scale, using column 0 and the row given at construction. Its alpha pulses with the time
 * elapsed since start_time.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Game_icons_2D;

public class Game_icons extends GameObject {
    private static final String TAG = "iplus32";
    /**
     * Reference time for the blink phase; if left at 0, the phase counts from scene time 0.
     */
    public long start_time=0;
    private int icon_index_x=0,icon_index_y;

    public Game_icons(PointF pos,int icon_index_y,long s_time)
    {
        super(pos,new PointF(2.0f,1.0f),s_time);
        this.icon_index_y=icon_index_y;
    }

    @Override
    public Class get_object_2D() {
        return Game_icons_2D.class;
    }

    @Override
    public void Render(IP_Renderer renderer) {
        // The blink value is the absolute sine of elapsed/5e8 times 180 degrees, so it goes 0, 1,
        // 0 once per 5e8. For example, 2.5e8 elapsed gives 90 degrees and full opacity.
        PointF pos=get_position();
        PointF scale=get_scale();
        float rot=get_rotation_angle();
        float alpha=get_alpha();
        // blinking alpha with a half-second period
        float b_alpha=(float)(Math.abs(Math.sin(Math.toRadians((float)(system_time-start_time)/500000000*180))));
        ((Game_icons_2D)(renderer.get_object(get_object_2D()))).draw_animation(renderer,pos.x,pos.y,rot,scale.x,scale.y,b_alpha,
                icon_index_x,icon_index_y);
    }

}

/*
 * Animated sprite built on Object_2D with the city_boom texture; draw_animation passes the frame
 * number as the x of the Point it hands to the inherited draw.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.R;

public class City_boom_2D extends Object_2D
{
    public City_boom_2D(Context context)
    {
        // The second PointF is (19,1), and the frame index below varies along x, the axis that
        // holds the 19.
        super(new PointF(1,1), new PointF(19,1));
        load_texture(R.drawable.city_boom, context);
    }

    public void draw_animation(IP_Renderer renderer, float x, float y, float z, float angle, float scale, float max_draw_y, int animation_count)
    {
        // The frame goes in x and the row is always 1, so this class steps through frames
        // horizontally.
        super.draw(renderer, x, y, z, angle, scale, max_draw_y, new Point(animation_count,1));
    }
}

/*
 * Animated sprite on Object_2D with the death_star_anim texture; draw_animation passes the frame
 * number as the y of the Point it hands to the inherited draw.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.R;

public class Enemy_death_star_2D extends Object_2D
{
    private static final String TAG = "iplus32";

    public Enemy_death_star_2D(Context context)
    {
        // The second PointF is (1,4), and the frame number varies along y, the axis that holds the
        // 4.
        super(new PointF(1,1), new PointF(1,4));
        load_texture(R.drawable.death_star_anim, context);
    }

    public void draw_animation(IP_Renderer renderer, float x, float y, float z, float angle, float scale, float max_draw_y, int number)
    {
        // The column stays 0 and number picks the row.
        super.draw(renderer, x, y, z, angle, scale, max_draw_y, new Point(0, number));
    }
}

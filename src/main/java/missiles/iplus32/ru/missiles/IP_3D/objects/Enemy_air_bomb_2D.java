/*
 * Animated sprite on Object_2D with the air_bomb texture; draw_animation selects a frame by
 * putting its number in the y of the Point.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.R;

public class Enemy_air_bomb_2D extends Object_2D
{
    public Enemy_air_bomb_2D(Context context)
    {
        // The second PointF is (1,8), and the frame number below varies along y, the axis that
        // holds the 8.
        super(new PointF(0.5f,0.25f), new PointF(1,8));
        load_texture(R.drawable.air_bomb, context);
    }

    public void draw_animation(IP_Renderer renderer, float x, float y, float z, float angle, float scale, float max_draw_y, int number)
    {
        // The column is fixed at 0, so only the row changes with number.
        super.draw(renderer, x, y,z, angle, scale, max_draw_y, new Point(0, number));
    }
}

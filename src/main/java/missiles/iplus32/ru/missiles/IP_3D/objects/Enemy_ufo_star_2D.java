/*
 * Builds a sprite textured from the ufo_star drawable; draw_animation passes all its arguments to
 * the inherited draw with Point(0, i).
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.R;

public class Enemy_ufo_star_2D extends Object_2D {


    public Enemy_ufo_star_2D(Context context) {
        super(new PointF(1.0f, 1.0f), new PointF(1.0f, 1.0f));
        load_texture(R.drawable.ufo_star,context);
    }
    public void draw_animation(IP_Renderer renderer,
                     float x, float y, float z,
                     float degree_of_rotation,
                     float base_scale_y,
                     float alpha,int i
    ) {
        // Only the Point's y comes from the caller; its x is always 0 here.
        super.draw(renderer,x, y, z, degree_of_rotation, base_scale_y, alpha,new Point(0,i));
    }
}

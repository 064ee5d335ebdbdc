/*
 * Builds an enemy sprite textured from the ufo drawable; draw_animation forwards its arguments to
 * the inherited draw with a Point whose x is fixed at 0 and whose y is the caller's i.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.R;

public class Enemy_ufo_2D extends Object_2D {
    private static final String TAG = "MissilesApp";


    public Enemy_ufo_2D(Context context) {

        super(new PointF(1.0f, 0.5f), new PointF(1.0f, 9.0f));
        load_texture(R.drawable.ufo,context);

    }
    public void draw_animation(IP_Renderer renderer,
                     float x, float y, float z,
                     float degree_of_rotation,
                     float base_scale_y,
                     float alpha,int i
    ) {
        // The Point is (0, i), so only its second coordinate changes between calls; for example, i
        // = 4 gives Point(0,4).
        super.draw(renderer,x, y, z, degree_of_rotation, base_scale_y, alpha,new Point(0,i));
    }
}

/*
 * Builds a sprite textured from the flare drawable; draw_animation forwards its arguments to the
 * inherited draw with a Point built from both caller indices.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.R;

public class Gun_flare_2D extends Object_2D {
    private static final String TAG = "MissilesApp";


    public Gun_flare_2D(Context context) {

        super(new PointF(1.0f, 1.0f), new PointF(4.0f, 1.0f));
        load_texture(R.drawable.flare,context);

    }
    public void draw_animation(IP_Renderer renderer,
                     float x, float y, float z,
                     float degree_of_rotation,
                     float base_scale_y,
                     float alpha,int i, int k
    ) {
        // Both coordinates come from the caller, so i and k together choose the Point, e.g.
        // Point(2,0).
        super.draw(renderer,x, y, z, degree_of_rotation, base_scale_y, alpha,new Point(i,k));
    }


}

/*
 * Builds a sprite textured from the kran drawable, passing three PointF values to Object_2D;
 * draw_animation calls the inherited draw with Point(i, 0).
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.R;

public class Kran_2D extends Object_2D {
    private static final String TAG = "MissilesApp";


    public Kran_2D(Context context) {

        super(new PointF(1.0f, 1.0f), new PointF(10.0f, 1.0f), new PointF(0.0f, 0.5f));
        load_texture(R.drawable.kran,context);

    }
    public void draw_animation(IP_Renderer renderer,
                     float x, float y, float z,
                     float degree_of_rotation,
                     float base_scale_y,
                     float alpha,int i
    ) {
        // Unlike the enemy sprites, the caller's index is used as the Point's x and y stays 0,
        // e.g. i = 3 gives Point(3,0).
        super.draw(renderer,x, y, z, degree_of_rotation, base_scale_y, alpha,new Point(i,0));
    }
}

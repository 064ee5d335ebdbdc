/*
 * Builds an enemy sprite textured from the plane_b52h drawable, giving Object_2D a single PointF
 * and leaving all drawing to inherited methods.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Enemy_plane_b52h_2D extends Object_2D {
    private static final String TAG = "MissilesApp";


    public Enemy_plane_b52h_2D(Context context) {

        super(new PointF(1.0f, 0.25f));
        load_texture(R.drawable.plane_b52h,context);

    }
}

/*
 * Builds an enemy sprite textured from the rocket_3div drawable, giving Object_2D one PointF and
 * leaving drawing to inherited methods.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Enemy_rocket_3div_2D extends Object_2D {
    private static final String TAG = "MissilesApp";


    public Enemy_rocket_3div_2D(Context context) {

        super(new PointF(1.0f, 0.25f));
        load_texture(R.drawable.rocket_3div,context);

    }
}

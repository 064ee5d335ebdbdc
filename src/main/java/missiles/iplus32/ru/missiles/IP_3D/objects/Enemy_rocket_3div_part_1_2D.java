/*
 * Builds a sprite textured from the rocket_3div_part1 drawable, passing one PointF of 0.25 by 0.25
 * to Object_2D; drawing is inherited.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Enemy_rocket_3div_part_1_2D extends Object_2D {
    private static final String TAG = "MissilesApp";


    public Enemy_rocket_3div_part_1_2D(Context context) {

        super(new PointF(0.25f, 0.25f));
        load_texture(R.drawable.rocket_3div_part1,context);

    }
}

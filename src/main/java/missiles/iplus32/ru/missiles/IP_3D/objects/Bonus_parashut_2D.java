/*
 * Parachute bonus sprite that constructs the base with (1,1), (1,1) and a third pair (0,-0.4) and
 * loads parashut.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Bonus_parashut_2D extends Object_2D {

    private static final String TAG = "iplus32";

    public Bonus_parashut_2D(Context context) {
        super(new PointF(1f,1f),new PointF(1, 1), new PointF(0,-0.4f));
        load_texture(R.drawable.parashut, context);
    }

}

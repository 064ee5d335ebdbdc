/*
 * Builds a sprite textured from the missile_c_400 drawable, passing three PointF values to
 * Object_2D.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Missile_c400_2D extends Object_2D {


    public Missile_c400_2D(Context context) {

        super(new PointF(1.0f, 0.125f), new PointF(1.0f, 8f),new PointF(0.5f,0));
        load_texture(R.drawable.missile_c_400,context);

    }
}

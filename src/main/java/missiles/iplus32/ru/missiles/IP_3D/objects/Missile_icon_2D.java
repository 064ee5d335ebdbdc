/*
 * Builds a sprite textured from the missile_icon drawable, passing two PointF values to Object_2D.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Missile_icon_2D extends Object_2D {


    public Missile_icon_2D(Context context) {

        super(new PointF(0.1f, 0.2f),new PointF(2.0f, 1.0f));
        load_texture(R.drawable.missile_icon,context);

    }
}

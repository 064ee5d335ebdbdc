/*
 * Builds a sprite textured from the loading_icon drawable, passing a single 7.8 by 7.8 PointF to
 * Object_2D.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Loading_2D extends Object_2D {


    public Loading_2D(Context context) {

        super(new PointF(7.8f, 7.8f));
        load_texture(R.drawable.loading_icon,context);

    }

}

/*
 * Builds a 2D object from the zrk_demonstration drawable, passing a 1 by 1 PointF and a 36 by 12
 * PointF to Object_2D.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class ZRK_demonstration_rotation_2D extends Object_2D {

    public ZRK_demonstration_rotation_2D(Context context){
        super(new PointF(1.0f,1.0f), new PointF(36.0f,12.0f));
        load_texture(R.drawable.zrk_demonstration,context);
    }
}

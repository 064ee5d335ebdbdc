/*
 * Binds the dust drawable as the texture of an Object_2D constructed with PointF(1,1).
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Dust_2D extends Object_2D
{
    public Dust_2D(Context context)
    {
        super(new PointF(1,1));
        load_texture(R.drawable.dust, context);
    }
}

/*
 * Binds the complex_city_one drawable as the texture of an Object_2D constructed with PointF(2,1).
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class CityNormal_2D extends Object_2D
{
    public CityNormal_2D(Context context)
    {
        super(new PointF(2,1));
        load_texture(R.drawable.complex_city_one, context);
    }
}

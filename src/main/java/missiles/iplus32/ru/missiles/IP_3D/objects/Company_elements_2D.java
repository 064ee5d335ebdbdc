/*
 * Binds the company_elements drawable as the texture of an Object_2D constructed with PointF(1,1)
 * and PointF(4,4).
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Company_elements_2D extends Object_2D
{
    public Company_elements_2D(Context context)
    {
        super(new PointF(1,1), new PointF(4,4));
        load_texture(R.drawable.company_elements, context);
    }
}

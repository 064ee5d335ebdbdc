/*
 * Binds the stars drawable as the texture of an Object_2D constructed with PointF(1,1) and
 * PointF(4,4), adding nothing else.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Company_stars_icons_2D extends Object_2D
{
    public Company_stars_icons_2D(Context context)
    {
        super(new PointF(1,1), new PointF(4,4));
        load_texture(R.drawable.stars, context);
    }
}

/*
 * Builds a 2D object from the sight_field drawable, passing a 1 by 1 PointF to Object_2D.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Sight_field_2D  extends Object_2D {

    public Sight_field_2D(Context context){
        super(new PointF(1.0f,1.0f));
        load_texture(R.drawable.sight_field,context);
    }
}

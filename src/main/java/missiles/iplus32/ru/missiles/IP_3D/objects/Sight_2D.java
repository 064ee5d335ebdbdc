/*
 * Textured Object_2D whose image comes from the sight drawable; the base constructor gets
 * PointF(1,1).
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Sight_2D extends Object_2D {

    public Sight_2D(Context context){
        super(
                new PointF(1,1)
        );
        load_texture(R.drawable.sight, context);
    }

}

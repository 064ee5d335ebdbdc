/*
 * Textured Object_2D whose image comes from researchers_icons; the base constructor gets
 * PointF(1,1) and PointF(4,5).
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Research_icons_2D extends Object_2D {
    public Research_icons_2D(Context context){
        super(
                new PointF(1,1),
                new PointF(4,5)
        );
        load_texture(R.drawable.researchers_icons, context);
    }

}

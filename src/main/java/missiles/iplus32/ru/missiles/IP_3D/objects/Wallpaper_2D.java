/*
 * Builds a 2D object from the wallpaper1 drawable, passing an 18 by 9 PointF to Object_2D.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Wallpaper_2D  extends Object_2D {

    public Wallpaper_2D(Context context){
        super(new PointF(18.0f,9.0f));
        load_texture(R.drawable.wallpaper1,context);
    }
}

/*
 * Button sprite that constructs the base with pairs (1,1) and (1,3) and loads base_land as its
 * texture.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Button_base_land_2D extends Object_2D {

    public Button_base_land_2D(Context context){
        super(new PointF(1f,1f),new PointF(1,3));
        load_texture(R.drawable.base_land,context);
    }
}

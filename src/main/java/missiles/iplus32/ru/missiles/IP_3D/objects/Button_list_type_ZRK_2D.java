/*
 * Button sprite that constructs the base with pairs (1,1) and (4,2) and loads list_zrk_types as
 * texture.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Button_list_type_ZRK_2D extends Object_2D {

    public Button_list_type_ZRK_2D(Context context){
        super(new PointF(1f,1f),new PointF(4,2));
        load_texture(R.drawable.list_zrk_types,context);
    }
}

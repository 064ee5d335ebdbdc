/*
 * Button sprite that constructs the base with pairs (1,1) and (4,6) and loads list_zrk as its
 * texture.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Button_list_ZRK_2D extends Object_2D {

    public Button_list_ZRK_2D(Context context){
        super(new PointF(1f,1f),new PointF(4,6));
        load_texture(R.drawable.list_zrk,context);
    }
}

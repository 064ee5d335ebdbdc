/*
 * Button sprite that constructs the base with pairs (1,1) and (2,1) and loads button_sel_border as
 * texture.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Button_sel__2D extends Object_2D {

    public Button_sel__2D(Context context){
        super(new PointF(1f,1f),new PointF(2,1));
        load_texture(R.drawable.button_sel_border,context);
    }
}

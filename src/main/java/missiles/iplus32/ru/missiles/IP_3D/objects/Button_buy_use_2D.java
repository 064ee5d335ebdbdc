/*
 * Button sprite that constructs the base with pairs (1, 0.5) and (2,4) and loads btn_buy_use as
 * texture.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Button_buy_use_2D extends Object_2D {

    public Button_buy_use_2D(Context context){
        super(new PointF(1f,0.5f),new PointF(2,4));
        load_texture(R.drawable.btn_buy_use,context);
    }
}

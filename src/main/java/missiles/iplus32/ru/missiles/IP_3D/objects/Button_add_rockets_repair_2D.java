/*
 * Button sprite that constructs the base with pairs (1,1) and (4,1) and loads
 * button_add_rockets_repair as texture.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Button_add_rockets_repair_2D extends Object_2D {

    public Button_add_rockets_repair_2D(Context context){
        super(new PointF(1f,1f),new PointF(4,1));
        load_texture(R.drawable.button_add_rockets_repair,context);
    }
}

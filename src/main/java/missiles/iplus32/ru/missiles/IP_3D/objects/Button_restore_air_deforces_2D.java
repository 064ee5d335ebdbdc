/*
 * Button sprite that constructs the base with the single pair (4,1) and loads
 * btn_restore_air_deforce as its texture.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Button_restore_air_deforces_2D extends Object_2D {

    public Button_restore_air_deforces_2D(Context context){
        super(new PointF(4f,1f));
        load_texture(R.drawable.btn_restore_air_deforce,context);
    }
}

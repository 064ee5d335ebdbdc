/*
 * Button sprite that constructs the base with pairs (1, 1/4) and (2,8) and loads btn_texts as
 * texture.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Button_texts_2D extends Object_2D {

    public Button_texts_2D(Context context){
        super(new PointF(1f,1f/4f),new PointF(2,8));
        load_texture(R.drawable.btn_texts,context);
    }
}

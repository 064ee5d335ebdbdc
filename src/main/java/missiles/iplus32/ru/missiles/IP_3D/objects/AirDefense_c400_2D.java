/*
 * Air-defense sprite that constructs the base with pairs (4/3, 2/3) and (1,18) and loads zrk_c_400
 * as texture.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class AirDefense_c400_2D extends Object_2D {

    public AirDefense_c400_2D(Context context){
        super(new PointF(4f/3f,2f/3f),new PointF(1,18));
        load_texture(R.drawable.zrk_c_400,context);
    }
}

/*
 * Air-defense sprite that constructs the base with pairs (1,1) and (36,1) and loads
 * zrk_c200_normal as its texture.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class AirDefense_c200_2D extends Object_2D {

    public AirDefense_c200_2D(Context context){
        super(new PointF(1f,1f),new PointF(36,1));
        load_texture(R.drawable.zrk_c200_normal,context);
    }
}

/*
 * Destroyed air-defense sprite that constructs the base with pairs (1,1) and (1,1) and loads
 * pvo_c_200_destroyed as texture.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class AirDefense_c200_destroyed_2D extends Object_2D {

    public AirDefense_c200_destroyed_2D(Context context){
        super(new PointF(1f,1f),new PointF(1,1));
        load_texture(R.drawable.pvo_c_200_destroyed,context);
    }
}

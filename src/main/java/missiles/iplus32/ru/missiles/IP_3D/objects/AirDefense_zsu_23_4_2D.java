/*
 * Gun vehicle sprite that constructs the base with pairs (1,1) and (37,1) and loads shilka_move as
 * texture.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class AirDefense_zsu_23_4_2D extends Object_2D {

    public AirDefense_zsu_23_4_2D(Context context){
        super(new PointF(1f,1f),new PointF(37,1));
        load_texture(R.drawable.shilka_move,context);
    }
}

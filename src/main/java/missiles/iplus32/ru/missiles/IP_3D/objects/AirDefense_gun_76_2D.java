/*
 * Gun sprite that constructs the base with pairs (1,1) and (37,1) and loads gun_76mm_moves as its
 * texture.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class AirDefense_gun_76_2D extends Object_2D {

    public AirDefense_gun_76_2D(Context context){
        super(new PointF(1f,1f),new PointF(37,1));
        load_texture(R.drawable.gun_76mm_moves,context);
    }
}

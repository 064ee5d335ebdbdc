/*
 * Radar sprite that constructs the base with pairs (1,1) and (36,1) and loads radar_v1_frames as
 * its texture.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class AirDefense_radar_v1_2D extends Object_2D {

    public AirDefense_radar_v1_2D(Context context){
        super(new PointF(1f,1f),new PointF(36,1));
        load_texture(R.drawable.radar_v1_frames,context);
    }
}

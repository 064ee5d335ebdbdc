/*
 * Explosion sprite that loads air_boom with a (17,1) second pair and draws one chosen frame
 * through the base draw.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.R;

public class Air_boom_2D  extends Object_2D {



    public Air_boom_2D(Context context){
        super(new PointF(1, 1),new PointF(17,1));
        load_texture(R.drawable.air_boom,context);
    }

    /**
     * Wraps frame into Point(frame, 1) and passes every other argument unchanged to the base draw.
     */
    public void draw_animation(IP_Renderer ipr, float angle, float scale, float x_pos, float z_pos, float kp1, float alpha, int frame) {
        super.draw(ipr, angle, scale, x_pos, z_pos, kp1, alpha,new Point(frame, 1));
    }

}

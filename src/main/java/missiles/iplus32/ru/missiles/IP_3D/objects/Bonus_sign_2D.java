/*
 * Bonus icon sprite that loads bonus_icons with a (4,2) second pair and offers two frame-selecting
 * draw wrappers.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.R;

public class Bonus_sign_2D extends Object_2D {

    private static final String TAG = "iplus32";

    public Bonus_sign_2D(Context context) {
        super(new PointF(1f, 1f), new PointF(4, 2));
        load_texture(R.drawable.bonus_icons, context);

    }

    /**
     * n_frame and n_frame1 become the two coordinates of the frame Point given to the base draw.
     */
    public void draw_animation1(IP_Renderer ipr, float angle, float scale, float x_pos, float z_pos, float kp1, float alpha, int n_frame, int n_frame1){
        super.draw(ipr, angle,scale,x_pos, z_pos,kp1, alpha,new Point(n_frame,n_frame1));

    }


    /**
     * Uses the base draw overload that also takes a color array and passes the two frame indices
     * as separate ints.
     */
    public void draw_animation(IP_Renderer ipr, float angle,float scale,float x_pos, float z_pos,float kp1, float alpha, int n_frame, int n_frame1, float[] color){
        super.draw(ipr,angle,scale,x_pos,z_pos,kp1,alpha,color,n_frame,n_frame1);
    }
}

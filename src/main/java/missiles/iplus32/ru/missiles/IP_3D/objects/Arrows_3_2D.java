/*
 * Arrow sprite that loads arrows_3 with a (1,4) second pair and draws one chosen frame through the
 * base draw.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.R;

public class Arrows_3_2D extends Object_2D {

    public Arrows_3_2D(Context context){
        super(new PointF(1, 1),new PointF(1,4));
        load_texture(R.drawable.arrows_3,context);

    }

    /**
     * The first coordinate stays 0 and n_frame becomes the second one, so only the second index
     * varies here.
     */
    public void draw_animation(IP_Renderer ipr, float angle,float scale,float x_pos, float z_pos,float kp1, float alpha, int n_frame){
        super.draw(ipr,angle,scale,x_pos,z_pos,kp1,alpha,new Point(0,n_frame));
    }


}

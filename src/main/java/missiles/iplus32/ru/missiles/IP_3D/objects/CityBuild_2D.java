/*
 * City building sprite that loads complex_city with a (10,2) second pair and a (0,0.5) third pair
 * and draws a chosen frame.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.R;

public class CityBuild_2D extends Object_2D {

    public CityBuild_2D(Context context){
        super(new PointF(1f/2f,1f),new PointF(10,2),new PointF(0,0.5f));
        load_texture(R.drawable.complex_city,context);
    }
    /**
     * n_frame is the first frame coordinate, and n_animation selects the second: true gives 1 and
     * false gives 0.
     */
    public void draw(IP_Renderer ipr, float angle, float scale, float x_pos, float z_pos,float kp1, float alpha,int n_frame,boolean n_animation){
        super.draw(ipr, angle,scale,x_pos, z_pos,kp1, alpha,new Point(n_frame,n_animation?1:0));
    }

}

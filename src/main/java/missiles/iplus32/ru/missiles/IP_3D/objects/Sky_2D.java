/*
 * Builds a 2D object from the sky drawable with two PointF values given to Object_2D, and draws a
 * chosen frame through the base draw.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.R;

public class Sky_2D extends Object_2D {

    public Sky_2D(Context context){
        super(new PointF(2.0f,1.0f),new PointF(1.0f,4.0f));
        load_texture(R.drawable.sky,context);
    }

    public void draw_animation(IP_Renderer ipRenderer, float x, float y, float angle, float scale_x, float scale_y, float translate_x, int frame){
        // The frame number becomes the Point's second coordinate; the first stays 1.
        super.draw(ipRenderer, x, y, angle, scale_x, scale_y, translate_x, new Point(1,frame));

    }
}

/*
 * Background sprite that constructs the base with (16,1), loads bg_1 and supplies its own wide
 * quad geometry.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.R;

public class Background_2D extends  Object_2D{


       public   Background_2D(Context context){
           super(new PointF(16f,1f));
           load_texture( R.drawable.bg_1,context );
       }

    /**
     * A center vertex and then four corners, with the first corner repeated to close the shape. It
     * spans X from -8 to 8 and Y from -0.5 to 0.5, so 16 by 1, and t is 1 at the bottom edge.
     */
    @Override
    protected float[] VERTEX_DATA() {
        return new float[] {
// Координаты X, Y, статус текстуры s, t
                0f, 0f, 0.5f,  0.5f,
                -8f,-0.5f,  0f,  1f,
                8f,-0.5f , 1f,  1f,
                8f, 0.5f,  1f,  0f,
                -8f,0.5f,   0f,  0f,
                -8f,-0.5f,  0f,  1f,
        };
    }
}

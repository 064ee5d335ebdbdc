package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;

import missiles.iplus32.ru.missiles.R;

/**
 * Textured 0.25 by 0.25 square centred on the origin, built from the vertex data below with the
 * smoke texture.
 */
public class Smoke_2D extends Object_2D {
    @Override
    protected float[] VERTEX_DATA() {
        // The centre comes first and the last vertex repeats the bottom-left corner so the ring
        // around the centre closes. Texture Y is flipped: TY 1 is at the bottom edge.
        return new float[] {
                // Order of coordinates: X, Y, TX, TY
                //X Y TX TY
                0.0f, 0.0f, 0.5f, 0.5f,	// центр
                -0.125f,   -0.125f, 0.0f, 1.0f,	// левый нижний угол
                0.125f,   -0.125f, 1.0f, 1.0f,	// правый нижний угол
                0.125f,    0.125f, 1.0f, 0.0f,	// правый верхний угол

                -0.125f,    0.125f, 0.0f, 0.0f,	// левый верхний угол
                -0.125f,   -0.125f, 0.0f, 1.0f,
        };
    }

    public Smoke_2D(Context context){
        super();
        load_texture(R.drawable.smoke,context);
    }
}

package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;

import missiles.iplus32.ru.missiles.R;

/**
 * Uses the implicit no-argument base constructor, so all size comes from the overridden vertex
 * data: a 16 by 4 quad.
 */
public class TittleCity_2D extends Object_2D {

    public TittleCity_2D(Context context){
        load_texture(R.drawable.title_city,context);
    }

    @Override
    protected float[] VERTEX_DATA() {
        // The centre comes first and the last vertex repeats the bottom-left corner to close the
        // ring.
        return new float[] {
                //X Y TX TY
                0f, 0f, 0.5f, 0.5f,	// центр
                -8,   -2, 0f, 1f,	// левый нижний угол
                8,   -2, 1f, 1f,	// правый нижний угол
                8,    2, 1f, 0f,	// правый верхний угол
                -8,    2, 0f, 0f,	// левый верхний угол
                -8,   -2, 0f, 1f
        };
    }
}

/*
 * Defines an enemy sprite textured from enemy_rocket whose geometry comes from its own VERTEX_DATA
 * override rather than constructor arguments.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;

import missiles.iplus32.ru.missiles.R;

public class Enemy_rocket_tomahawk_2D extends Object_2D {
    private static final String TAG = "MissilesApp";

    float _speed=2;
    int _rotatiion_speed=1;

    /**
     * No explicit super call, so Object_2D's no-argument constructor runs before the texture is
     * loaded.
     */
    public Enemy_rocket_tomahawk_2D(Context context) {

        load_texture(R.drawable.enemy_rocket,context);

    }



    @Override
    protected float[] VERTEX_DATA() {

        // The centre vertex comes first, then the four corners of a 1 by 0.25 rectangle; the first
        // corner is repeated at the end to close the fan. V is 1 on the lower edge and 0 on the
        // upper.
        return new float[] {
                // Order of coordinates: X,Y,  U ,V
                // Triangle fan with its first vertex in the center.

                0.5f,  0f,     0.5f,0.5f,
                0.0f,  -0.125f,0.0f,1f,
                1.0f,  -0.125f,1.0f,1f,
                1.0f,  0.125f, 1f,   0f,
                0.0f,  0.125f, 0f,   0f,
                0.0f,  -0.125f, 0f, 1f,
        };


    }

}

/*
 * Holds a circle's center and radius plus a working flag; the copy constructor and get_position
 * both build new PointF objects rather than sharing the stored one.
 */
package missiles.iplus32.ru.missiles.Game.Scenes;

import android.graphics.PointF;

public class Booms_preview{


    private PointF pos;
    float radius;
    boolean working = false;

    public Booms_preview( float x , float y , float r ) {

        pos = new PointF(  x,  y );
        radius = r;
    }

    public Booms_preview( Booms_preview bp ) {

        pos = new PointF(  bp.pos.x,  bp.pos.y );
        radius = bp.radius;
        working = bp.working;
    }


    public PointF get_position() {

        return new PointF( pos.x , pos.y );

    }

    /**
     * The flag only goes from false to true; no method here clears it.
     */
    public void set_working() {

        working = true;

    }

    public boolean is_working() {

        return working;

    }

    public float get_radius() {

        return radius;

    }


}

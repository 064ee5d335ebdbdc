/*
 * A game object at unit scale that adds only one thing of its own: it names Bonus_parashut_2D as
 * its drawable. Movement, timing and drawing all come from GameObject.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.objects.Bonus_parashut_2D;

public class Bonus_parashut extends GameObject{

    private static final String TAG ="iplus32" ;

    public Bonus_parashut(PointF p, long scene_time)
    {
        super(p,new PointF(1,1), scene_time);

    }

    @Override
    public Class get_object_2D() {
        return Bonus_parashut_2D.class;
    }



}

/*
 * Places a 16 by 4 title sprite at the given position with start time zero, supplying only its
 * size and 2D class and no update or render override.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.objects.TittleCity_2D;

public class TitleCity extends GameObject
{
    public TitleCity(PointF pos)
    {
        super(pos,new PointF(16f,4f),0);
    }


    @Override
    public Class get_object_2D()
    {return TittleCity_2D.class;};


}

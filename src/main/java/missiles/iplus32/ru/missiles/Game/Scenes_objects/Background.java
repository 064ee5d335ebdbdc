/*
 * Static background object created at scale 16 by 1 and drawn through Background_2D.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.objects.Background_2D;

public class Background extends GameObject
{
    public Background(PointF position, long start_time)
    {
        super(position, new PointF(16.0f,1.0f), start_time);
    }

    @Override
    public Class get_object_2D()
    {
        return Background_2D.class;
    }
}

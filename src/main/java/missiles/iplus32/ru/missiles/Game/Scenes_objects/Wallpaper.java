/*
 * Places a background image at the origin with an 18 by 9 scale, supplying only its 2D class and
 * no update or render override.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.objects.Wallpaper_2D;

public class Wallpaper extends GameObject
{
    private static final String TAG="iplus32";

    public Wallpaper(long scene_time)
    {
        super(new PointF(0,0),
                new PointF(18f,9f),scene_time);
    }

    @Override
    public Class get_object_2D()
        {return Wallpaper_2D.class;}
}

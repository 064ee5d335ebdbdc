/*
 * Draws a beam line whose height comes from target_size at construction. Its drawn length along x
 * is the progress value from set_process instead of the animated scale. Render clamps progress
 * above at 1.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Ufo_laser_line_2D;

public class Ufo_laser extends GameObject
{
    private static final String TAG="iplus32";
    private float process=0;

    public Ufo_laser(PointF pos, PointF target_size, long time) {
        super(pos,new PointF(1,1),time);
        this.scale_to(target_size,0);

    }

    public void set_process(float p)
    {
        process=p;
    }
    @Override
    public Class get_object_2D()
    {return Ufo_laser_line_2D.class;};

    @Override
    public void Render(IP_Renderer r) {

        PointF pos=get_position();
        PointF size = get_scale();
        float angle=get_rotation_angle();

        // Progress above 1 is drawn as 1; values of 1 or less, including negatives, pass through
        // unchanged.
        size.x=process>1?1:process;
        Ufo_laser_line_2D laser=(Ufo_laser_line_2D) r.get_object(get_object_2D());
        laser.draw(r,pos.x,pos.y,angle,size.x,size.y);

    }

}

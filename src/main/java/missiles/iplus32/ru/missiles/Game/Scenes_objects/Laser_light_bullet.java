/*
 * Laser line whose drawn length follows an externally supplied progress value. The caller updates
 * process through set_process, and Render uses it as the x scale, while the y scale comes from the
 * scale given to the constructor.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Ufo_laser_line_2D;

public class Laser_light_bullet extends GameObject {
    private static final String TAG = "iplus32";
    private float process = 0f;

    public Laser_light_bullet(PointF point, PointF scale, long scene_time) {
        super(point, new PointF(1.0f,1.0f),scene_time);

        scale_to(scale,0);
    }

    public void set_process(float process) { this.process = process; }
    public Class get_object_2D() { return Ufo_laser_line_2D.class; }

    public void Render(IP_Renderer r) {
        PointF point = get_position();
        PointF scale = get_scale();
        float angle = get_rotation_angle();

        // Values above 1 are capped at full length; values at or below 0 pass through unchanged.
        scale.x = process>1f ? 1f : process;

        Ufo_laser_line_2D obj = (Ufo_laser_line_2D) r.get_object(get_object_2D());
        obj.draw(r, point.x, point.y, angle,scale.x, scale.y);
    }
}

/*
 * Timed crane sprite. The constructor chains alpha animations: it fades in, holds near full
 * opacity for the given period, fades out, and then calls die(). Render picks one of the swing
 * frames from a sine of elapsed time, with a random swing period for each instance.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Kran_2D;

public class Kran extends GameObject {

    private static final String TAG = "iplus32";
    float rotate_period = (float)(1000+Math.random()*2000);
    long start_time;

    public Kran(PointF point, long scene_time, long period) {
        super(point, new PointF(1.0f,1.0f),scene_time);
        // Shifts the phase back by a random amount up to 5000 × 1,000,000 in scene-time units, so
        // cranes created together don't swing in step.
        start_time = scene_time - (long)(Math.random()*1000000*5000);
        alpha_to(0f,0);
        alpha_to(1f,100,new Runnable() {
            @Override public void run() {
                alpha_to(0.99f,period,new Runnable() {
                    @Override public void run() {
                        alpha_to(0f,500,new Runnable() {
                            @Override public void run() {
                                die();
                            }
                        });
                    }
                });
            }
        });
    }

    public Class get_object_2D() { return Kran_2D.class; }
    public void Render(IP_Renderer r) {
        if(is_ready_to_die_flag()) return;
        // Elapsed time is divided by 1,000,000 and then by rotate_period, and scaled by 180
        // degrees, so |sin| runs 0 to 1 to 0 once per period; times 9 and truncated gives the
        // frame. E.g. 500 into a 2000 period gives 45 degrees, 0.707 × 9 = 6.36, frame 6.
        int frame_index = (int) (Math.abs(Math.sin(Math.toRadians(((system_time-start_time)/1000000)/rotate_period * 180))) * 9);

        PointF point = get_position();
        float angle = get_rotation_angle();
        PointF scale = get_scale();

        Kran_2D _kran = (Kran_2D) r.get_object(get_object_2D());
        _kran.draw_animation(r, point.x, point.y, angle,
                scale.x, scale.y, get_alpha(),frame_index);
    }


}

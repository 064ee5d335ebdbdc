/*
 * An explosion effect. It sets a random rotation, grows its scale over period, and calls die()
 * when the scale animation completes. The first two constructors also play the boom sound. Render
 * turns elapsed time into one of 19 sprite frames (0 to 18). Both system_time and start_time are
 * set to the scene time at creation, so the frame only advances as system_time is moved forward
 * while the object lives.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.City_boom_2D;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class City_boom extends GameObject {

    /**
     * Render divides (system_time - start_time) by 1,000,000 and then by period, so period must be
     * in the unit of that quotient; the default constructor uses 800.
     */
    int  period;
    long start_time;

    public City_boom(PointF pos,Scene owner)
    {
        super(pos, new PointF(1,1), owner.get_scene_time());

        period = 800;

        Tsound_lib.get(owner.get_context()).play_boom();


        system_time = owner.get_scene_time();
        start_time  = owner.get_scene_time();

        rotate_to((float)(Math.random() * 360),0);

        // The target scale is random in [4,7); reaching it after period ends the object through
        // die().
        scale_to((float)(4 + Math.random() * 3),period,new Runnable() {
            @Override
            public void run() {
                die();
            }
        });
    }

    public City_boom(PointF pos,Scene owner,int period, float s)
    {
        super(pos, new PointF(1,1), owner.get_scene_time());

        this.period = period;

        Tsound_lib.get(owner.get_context()).play_boom();


        system_time = owner.get_scene_time();
        start_time  = owner.get_scene_time();

        rotate_to((float)(Math.random() * 360),0);

        // The target scale is random in [s, s+3), and the duration is the caller's period.
        scale_to((float)(s + Math.random() * 3),this.period,new Runnable() {
            @Override
            public void run() {
                die();
            }
        });
    }

    /**
     * Plays no sound, and period keeps its default of 0. The scale animation then has zero
     * duration, and Render divides by 0: zero elapsed time gives NaN, which casts to frame 0; any
     * positive elapsed time gives Infinity, which is clamped to frame 18.
     */
    public City_boom(PointF pos,Scene owner,boolean smoke)
    {
        super(pos, new PointF(1,1), owner.get_scene_time());


        system_time = owner.get_scene_time();
        start_time  = owner.get_scene_time();

        rotate_to((float)(Math.random() * 360),0);

        scale_to((float)(1 + Math.random() * 2),period,new Runnable() {
            @Override
            public void run() {
                die();
            }
        });
    }

    @Override
    public Class get_object_2D() {
        return City_boom_2D.class;
    }

    @Override
    public void Render(IP_Renderer renderer) {

        PointF position = get_position();
        PointF scale    = get_scale();
        float  angle    = get_rotation_angle();

        // For example, 400 after scaling with period 800 gives 0.5, and 0.5*18 = 9, so frame 9 is
        // drawn; the clamp keeps the frame within 0 to 18.
        float animation_time = (system_time - start_time)/1000000f;

        float  general_time = period;

        float  animation_procent = animation_time / general_time;
        int    last_frame = 18;

        int cur_frame = Math.min(last_frame,Math.max(0,(int)(animation_procent*last_frame)));


        City_boom_2D o2D =(City_boom_2D)renderer.get_object(get_object_2D());
        o2D.draw_animation(renderer,position.x,position.y,angle,scale.x,scale.y,get_alpha(),cur_frame);
    }
}

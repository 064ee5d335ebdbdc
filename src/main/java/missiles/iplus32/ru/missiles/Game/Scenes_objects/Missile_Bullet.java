/*
 * Straight-flying gun round. fly_to_target plays the gun sound and marks the round as flying, with
 * no homing and no blast preview. update moves it along its heading by real elapsed time and kills
 * it outside the play area. On touching an enemy it shuts that enemy down, or for the two shielded
 * enemy types shows a shield flash instead; touching a bonus applies that bonus. Render draws a
 * streak from a tail point that trails up to two units behind. boom relaunches the round in a
 * random direction and schedules a delayed die.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Missile_bullet_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Tsound_lib;
import missiles.iplus32.ru.missiles.Vector2D;

public class Missile_Bullet extends Missile {
    /**
     * Tail end of the drawn streak; fly_to_target sets it to the launch point, and Render drags it
     * along.
     */
    PointF src_position = null;
    long detanation_time = -1;
    public Missile_Bullet(PointF point, float a, PointF scale, Context context, long scene_time) {
        super(point, a,scale, context, scene_time);
    }

    @Override
    public float get_boom_radius() { return 0.05f; }

    @Override
    public float get_speed() { return 10.0f; }

    @Override
    public int get_rotatiion_speed() { return 0; }

    @Override
    public long get_rotation_period_for_render() { return 100; }

    @Override
    public int get_rotation_frames_for_render() { return 1; }

    @Override
    public int get_boom_period() { return 0; }

    @Override
    public float get_accuracy() { return 0.4f; }

    @Override
    public boolean detonation_on_bag() { return true; }

    public Class get_object_2D() { return Missile_bullet_2D.class; }

    @Override
    public void Render(IP_Renderer r) {

        if(get_state()==STATE_IN_FLY) {


            PointF point = get_position();
            float angle  = get_rotation_angle();
            PointF scale = get_scale();

            // While the head is within 2 units of the tail, the tail stays put and the streak
            // grows from the muzzle. Beyond that, the tail is placed exactly 2 units behind along
            // the heading, which gives a fixed-length streak.
            float dist = IPfunc.get_lenght(src_position,point);

            if(dist>2) {
                src_position = new Vector2D(point).move_coords_by_angle_and_length(angle,-2).toPointF();
            }


            Missile_bullet_2D _bullet = (Missile_bullet_2D) r.get_object(get_object_2D());
            _bullet.draw(r, src_position,point, new float[]{1,1,1,1});
        }
    }

    @Override public void update(Scene _scene) {
        system_time = _scene.get_scene_time();
        if(is_ready_to_die_flag()) return;
        // ----------------------------------------------------------

        Game_level_scene game = (Game_level_scene) _scene;


        long _time = _scene.get_scene_time();
        if((_time-missile_sound_time)>=500000000-5000000) {
            missile_sound_time = _time;

        }

        Vector2D my_pos = new Vector2D( get_position() );
        // Leaving x beyond ±9 or y beyond ±5.5 kills the round, and the flag check below then ends
        // the update.
        if(my_pos.x()> 9) die();
        if(my_pos.x()<-9) die();
        if(my_pos.y()> 5.5f) die();
        if(my_pos.y()<-5.5f) die();
        if(is_ready_to_die_flag()) return;


        // вектор в сторону куда сейчас лечу
        float calc_time = (float)(System.nanoTime()-s_time);
        // Same real-time step rule as Missile.update: no move happens until the step reaches 0.05,
        // e.g. 5 ms at speed 10.
        float step_length = get_speed()* calc_time / 1000000000.0f;
        if(step_length<0.05f) return;
        s_time = System.nanoTime();

        // No steering here: the heading set before launch is kept.
        Vector2D forward = new Vector2D(my_pos).move_coords_by_angle_and_length(get_rotation_angle(), step_length);
        move_to(forward.toPointF(),0);


        // Hits are tested at the new position with a 0.1 radius, and only the first enemy hit is
        // handled.
        ArrayList<Enemy_object> ens = game._enemies;
        // Any exception thrown during the enemy scan is swallowed, and the bonus check below still
        // runs.
        try {

            for(int i=0; i<ens.size(); i++) {
                Enemy_object e = ens.get(i);
                // A null entry ends the scan instead of being skipped.
                if(e==null) break;
                if(e.is_ready_to_die_flag()) continue;
                if(e.check_object_inside_explotion(forward.toPointF(),0.1f)) {
                    // The exact-class comparison means subclasses of Enemy_ufo or Enemy_death_star
                    // count as ordinary enemies. Those two classes get only the shield sound and
                    // flash, and the round dies in both branches.
                    if(e.getClass() != Enemy_ufo.class && Enemy_death_star.class != e.getClass()) {
                        e.shutdown(game, false, false);
                        die();
                        break;
                    }
                    else{
                        // звук стреляющего лазера
                        Tsound_lib tl = Tsound_lib.get(get_context());
                        tl.play_shield_boom();
                        // вспышка
                        _scene.add_object( new Shield_flash(get_position(),_scene.get_scene_time() ) );
                        die();
                        break;
                    }
                }
            }
        }
        catch(Exception e) {

        }
        // This loop also runs after the enemy loop called die(), so a single step can both hit an
        // enemy and apply a bonus.
        ArrayList<Bonus> bnss = game._bonuses;
        for(int i=0; i<bnss.size(); i++) {
            Bonus b = bnss.get(i);
            if(b.is_ready_to_die_flag() || b.is_done()) continue;
            if(b.check_object_inside_explotion(forward.toPointF(),0.1f)) {
                // The bonus is credited to the launching air defense, which is null after boom
                // relaunches the round.
                b.apply(game, src_air_defense);
                die();
                break;
            }
        }
    }

    @Override
    public void fly_to_target(float x, float y, Scene scene, AirDefense src_air_defense) {
        // пулеметный звук
        Tsound_lib tl = Tsound_lib.get(get_context());
        tl.play_bullet();

        this.src_air_defense = src_air_defense;

        src_position = get_position();
        fly_start_time=s_time=System.nanoTime();
        dest = new Vector2D(x,y);
        Log.d("iplus32", "Bullet angle = "+get_rotation_angle() );
        set_state(STATE_IN_FLY);
    }



    @Override
    public void boom(Scene scene) {
        Log.d(TAG, "boom: DIE");

        // The new target lies 10 units from the current position, at a random angle in [0, 180)
        // degrees.
        PointF my_point = get_position();
        float angle = (float)(Math.random()*180.0f);

        my_point.x+=(Math.cos(Math.toRadians(angle))*10.0f);
        my_point.y+=(Math.sin(Math.toRadians(angle))*10.0f);
        // The round re-adds itself to the scene and is rotated to angle+180; update ignores dest,
        // so this heading alone decides where it flies.
        scene.add_object(this);
        rotate_to(angle+180f,0);
        fly_to_target(my_point.x,my_point.y, scene, null);
        Log.d(TAG, "angle = "+angle+"  point = "+my_point);
        int deep = (int)(Math.random()*500);
        system_time = scene.get_scene_time();
        // deep is 0 to 499 and scaled by 1,000,000 for the delay passed to die(); e.g. 250 gives
        // 250,000,000.
        die(deep*1000000);
    }

}

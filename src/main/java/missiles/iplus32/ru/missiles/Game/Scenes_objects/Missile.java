/*
 * Abstract base for player projectiles; subclasses supply the radius, speed, turn rate, accuracy
 * and animation timing. fly_to_target starts a flight: it plays the launch sound, registers a
 * blast preview with the level scene, records the target and start time, and attaches a particle
 * trail. update then turns toward the target by a limited step and moves forward by speed times
 * elapsed real time. It calls boom within accuracy of the target or after five seconds. boom
 * spawns a Boom with the researched radius and kills the trail and the missile.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Booms_preview;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Setup;
import missiles.iplus32.ru.missiles.Tsound_lib;
import missiles.iplus32.ru.missiles.Vector2D;

public abstract class Missile extends GameObject {
    /**
     * Only STATE_IN_FLY runs homing in update, and STATE_IN_FLY_PREVIEW runs only the base update.
     * Every state except STATE_IN_FLY renders frame 0.
     */
    public final static int STATE_IN_BAG  =0;
    public final static int STATE_IN_ORDER=1;
    public final static int STATE_IN_FLY  =2;
    public final static int STATE_IN_BOOM =3;
    public final static int STATE_IN_FLY_PREVIEW  =4;
    protected static final String TAG = "iplus32";

    private int state = STATE_IN_BAG;
    /**
     * Latched once the remaining turn is no more than one step's turn; after that, update stops
     * steering and the missile flies straight.
     */
    private boolean target_angle_rich =false;
    private Context _game_context;

    public void set_state(int st) { state = st; }
    public int get_state() { return state; }

    /**
     * Base radius from the subclass, adjusted by the research state kept in Setup.
     */
    public float get_boom_radius_with_researches(Context context) {
        Setup s = Setup.get(context);
        return s.get_reseachers().get_missile_radius( get_boom_radius() );
    }

    public Missile(PointF point, float start_angle, PointF scale, Context context, long scene_time) {
        // Base size is 1 × 0.25 before the caller's scale is applied through scale_to.
        super(point, new PointF(1.0f,0.25f),scene_time);
        _game_context = context;
        scale_to(scale,0);
        rotate_to(start_angle,0);

    }

    public abstract float get_boom_radius();
    public abstract float get_speed();
    public abstract int get_rotatiion_speed();
    public abstract long get_rotation_period_for_render();
    public abstract int get_rotation_frames_for_render();
    public abstract int get_boom_period();
    public abstract float get_accuracy();
    public boolean detonation_on_bag() { return true; }

    public Context get_context() { return _game_context; }



    /**
     * Real-clock time of the last movement step; update measures motion with System.nanoTime and
     * resets this only when a step is actually taken.
     */
    long s_time = System.nanoTime();

    AirDefense src_air_defense;
    /**
     * Must run before update moves the missile, because update reads dest while in STATE_IN_FLY;
     * the scene must be a Game_level_scene for the preview cast.
     */
    public void fly_to_target(float x, float y, Scene scene, AirDefense src_air_defense) {
        Tsound_lib tls = Tsound_lib.get(_game_context);
        tls.play_missile();
        this.src_air_defense = src_air_defense;

        // The preview is kept so boom can hand it to the Boom it creates.
        preview_boom = ((Game_level_scene)scene).add_booms_preview(x,y,
                get_boom_radius_with_researches(scene.get_context())
        );


        // fly_start_time feeds the five-second limit and the render frame timer; s_time is the
        // starting point for the first movement step.
        fly_start_time=s_time=System.nanoTime();
        dest = new Vector2D(x,y);
        state = STATE_IN_FLY;

        // The trail is a separate scene object parented to this missile, so boom has to kill it
        // explicitly.
        shooter = new ParticleShooter( new PointF(1,0), scene.get_scene_time() );
        shooter.set_parent(this);
        scene.add_object(shooter);
    }

    Vector2D dest = null;

    public void boom(Scene scene) {
        Log.d(TAG, "boom: DIE");
        // Setting STATE_IN_BOOM makes any later update return at the state check.
        state = STATE_IN_BOOM;
        Boom b = new Boom( get_position(),
                get_boom_radius_with_researches(scene.get_context()),
                get_boom_period(),
                scene,
                preview_boom,
                src_air_defense);
        scene.add_object(b);
        // shooter stays null for a missile whose flight was not started through this class's
        // fly_to_target.
        if(shooter!=null) shooter.die();
        die();
    }

    Booms_preview preview_boom;

    ParticleShooter shooter = null;

    long fly_start_time = 0;
    long missile_sound_time = 0;

    @Override
    public void update(Scene scene) {
        long system_time = scene.get_scene_time();
        if(state==STATE_IN_FLY_PREVIEW) { super.update(scene); return; }
        if(state != STATE_IN_FLY)  return;
        if(is_ready_to_die_flag()) return;


        if((system_time-missile_sound_time)>=500000000-5000000) {
            missile_sound_time = system_time;

        }

        Vector2D my_pos = new Vector2D( get_position() );

        // E.g. with accuracy 0.4, a missile 0.3 from dest detonates on this update.
        if(dest.length(my_pos) < get_accuracy() ) {
            boom(scene);
            return;
        }

        // 5,000,000,000 ns is 5 s after the flight start; the missile then detonates wherever it
        // is.
        if((system_time-fly_start_time)>=5000000000L){
            boom(scene);
            return;
        }


        float calc_time = (float)(System.nanoTime()-s_time);
        // Step length is speed times elapsed seconds; e.g. speed 10 and 8 ms elapsed gives 0.08.
        float step_length = get_speed()* calc_time / 1000000000.0f;
        // A short step returns without resetting s_time, so time accumulates until the step
        // reaches 0.05, which takes 5 ms at speed 10.
        if(step_length<0.05f) return;
        s_time = System.nanoTime();


        // вектор в сторону куда сейчас лечу
        if(!target_angle_rich) {
            // A point one unit behind the missile along its heading; together with my_pos it
            // defines the current heading line.
            Vector2D a = new Vector2D(my_pos).move_coords_by_angle_and_length(get_rotation_angle(), -1.0f);
            PointF ps = my_pos.toPointF();
            // The sign of this doubled triangle area tells which side of the heading line the
            // target lies on, and so which way to turn.
            float area = IPfunc.triangle_area_2(ps, a.toPointF(), dest.toPointF());
            float rs = get_rotatiion_speed();
            float dif_angle = IPfunc.angleBetween2Lines(a.toPointF(), ps, ps, dest.toPointF());

            // If the remaining angle is smaller than one step's turn, the missile turns exactly
            // onto the target and stops steering; e.g. rs 5 with 3 remaining turns by 3.
            if (rs > dif_angle) {
                target_angle_rich = true;
                rs = dif_angle;
            }
            // A negative area turns by +rs and anything else by -rs, so a zero area (target
            // straight ahead or behind) takes the minus branch.
            if (area < 0) {
                rotate_to(get_rotation_angle() + rs, 0L);
            } else rotate_to(get_rotation_angle() - rs, 0L);
        }

        // Moves step_length along the heading as adjusted above.
        move_to(my_pos.move_coords_by_angle_and_length(get_rotation_angle(),step_length).toPointF(),0);
    }

    public void Render(IP_Renderer r) {
        if(state!=STATE_IN_FLY){
            PointF point = get_position();
            float angle = get_rotation_angle();
            PointF scale = get_scale();
            r.get_object(get_object_2D()).draw(r, point.x, point.y, angle,
                    scale.x, scale.y, get_alpha(), 0, 0);
        }
        else {
            PointF point = get_position();
            float angle = get_rotation_angle();
            PointF scale = get_scale();
            // Elapsed ms divided by the frame period, times (frames − 1), modulo frames. E.g. 4
            // frames, period 100, 250 ms: 2 × 3 = 6, and 6 % 4 = 2. With one frame the product is
            // 0, so frame 0 always shows.
            long xicon = ((System.nanoTime()-fly_start_time)/1000000) / get_rotation_period_for_render();
            xicon *= (get_rotation_frames_for_render()-1);
            xicon = xicon % get_rotation_frames_for_render();
            r.get_object(get_object_2D()).draw(r, point.x, point.y, angle,
                    scale.x, scale.y, get_alpha(), 0, (int) xicon);
        }
    }
}

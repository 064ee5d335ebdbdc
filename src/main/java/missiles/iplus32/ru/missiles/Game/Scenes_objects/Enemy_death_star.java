/*
 * Runs a boss enemy through a timed attack cycle. `select_target` sends it to a firing spot on one
 * side of the field. `prepare_to_shoot` picks a target on the opposite side and creates a laser.
 * `update_state` charges the laser, then sweeps explosions from the target toward x = 0.
 * `out_of_target` retreats it upward and starts the cycle again. Every call to `shutdown` costs
 * one life and forces a retreat until the lives drop below zero. Damage shows as smoke bursts and
 * as a higher animation frame.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_death_star_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Tsound_lib;
import missiles.iplus32.ru.missiles.Vector2D;

public class Enemy_death_star extends Enemy_object {

    private final static String TAG = "iplus32";

    /**
     * Private attack-cycle states, separate from the base class's own `_state`.
     */
    public final static int UFO_STATE_MOVE_TO_TARGET = 0;
    public final static int UFO_STATE_MOVE_OUT_OF_TARGET = 1;
    public final static int UFO_STATE_PREPARE_TO_FIGHT = 2;
    public final static int UFO_STATE_SHOOTING = 3;
    public final static int UFO_STATE_SHOTCAT = 4;
    private int _state = UFO_STATE_MOVE_TO_TARGET;

    /**
     * Drives the damage frame in `Render` and the smoke count in `update_state`. Only a value
     * below zero destroys the star.
     */
    private int max_lives = 1000;
    private int _lives = 1000;

    /**
     * Firing spot chosen by `select_target`: x is either -6 or 6, and y is in [3, 4).
     */
    PointF place_to_shoot = null;

    long prepare_to_shoot_time_start = 0;
    /**
     * Charge time in scene-time units, during which the laser progress index rises from 0 to 9.
     */
    long prepare_to_shoot_time_period = 500000000;

    Death_star_laser laser = null;

    long boom_start = 0;
    /**
     * Sweep duration. Explosions fall once every 100000000 units, so one sweep gives about 120
     * strikes.
     */
    long boom_period = 12000000000l;

    /**
     * One entry per strike already made in the current sweep. Its size is compared with the
     * elapsed tick count.
     */
    ArrayList<Boolean> boom_times = new ArrayList<>();

    long last_self_fire_time = 0;
    /**
     * Minimum scene time between smoke bursts while damaged.
     */
    long last_self_fire_time_period = 1000000000;

    boolean unbreackable = false;

    /**
     * Starts at the origin and scales to 2 immediately, so the hit radius in
     * `check_object_inside_explotion` is 1.
     */
    public Enemy_death_star(long s_time) {
        super(new PointF(0, 0), new PointF(1, 1), 0, s_time);
        scale_to(2, 0);
        this.s_time = s_time;
    }

    @Override
    public void fly_to_target(float x, float y, Scene scene) {
        super.fly_to_target(x, y, scene);
        Game_level_scene game_level_scene = (Game_level_scene) scene;
        select_target(game_level_scene);
    }

    /**
     * Restarts the cycle and hands control to `prepare_to_shoot` through the `move_to` callback.
     */
    public void select_target(final Game_level_scene game_level_scene) {
        unbreackable = false;
        PointF[] targets = game_level_scene.get_all_worked_targets();
        // With nothing left to attack, lives are set to -1. The `shutdown` decrement then takes
        // them below zero, so the star dies without awarding points.
        if (targets.length == 0) {
            _state = UFO_STATE_SHOTCAT;
            _lives = -1;
            shutdown(game_level_scene, true, true);
            return;
        }
        _destanation_point = null;
        float p_y = 3 + (float) (1 * Math.random());
        // `(int)(1.99 * random)` is 0 or 1, so p_x becomes 12 * 0 - 6 = -6 or 12 * 1 - 6 = 6.
        float p_x = 12 * (int) (1.99f * Math.random()) - 6;
        place_to_shoot = new PointF(p_x, p_y);
        _state = UFO_STATE_MOVE_TO_TARGET;
        // The travel time is random in [5000, 10000). Aiming happens only when this move
        // completes.
        move_to(place_to_shoot, (int) (5000 + 5000 * Math.random()), new Runnable() {
            @Override
            public void run() {
                prepare_to_shoot(game_level_scene);
            }
        });
    }

    /**
     * Fires only across the field. From the left half it takes targets with x >= 0, and from the
     * right half targets with x <= 0. A target at x = 0 qualifies from either side.
     */
    private void prepare_to_shoot(final Game_level_scene game_level_scene) {
        PointF my_pos = this.get_position();
        PointF[] targets = game_level_scene.get_all_worked_targets();
        ArrayList<PointF> possible_targets = new ArrayList<PointF>();
        for (int i = 0; i < targets.length; i++) {
            if (my_pos.x < 0) {
                if (targets[i].x >= 0) {
                    possible_targets.add(targets[i]);
                }
            }
            if (my_pos.x >= 0) {
                if (targets[i].x <= 0) {
                    possible_targets.add(targets[i]);
                }
            }
        }
        // With no target across the field, the star climbs to y = 10 and picks a new firing spot.
        if (possible_targets.size() == 0) {
            _state = UFO_STATE_MOVE_OUT_OF_TARGET;
            move_to_y(10f, 10000, new Runnable() {
                @Override
                public void run() {
                    select_target(game_level_scene);
                }
            });
            return;
        }
        // `update_state` measures the charge progress from this start time.
        prepare_to_shoot_time_start = game_level_scene.get_scene_time();
        _state = UFO_STATE_PREPARE_TO_FIGHT;

        PointF laser_start = new PointF(my_pos.x + 0.1f, my_pos.y - 0.5f);

        //Взять ближнюю-дальную цель
        if (my_pos.x > 0) {
            // From the right side this picks the smallest x, the farthest target to the left. The
            // else branch picks the largest x.
            _destanation_point = possible_targets.get(0);
            for (int i = 0; i < possible_targets.size(); i++) {
                if (possible_targets.get(i).x < _destanation_point.x) {
                    _destanation_point = possible_targets.get(i);
                }
            }
        } else {
            _destanation_point = possible_targets.get(possible_targets.size() - 1);
            for (int i = 0; i < possible_targets.size(); i++) {
                if (possible_targets.get(i).x > _destanation_point.x) {
                    _destanation_point = possible_targets.get(i);
                }
            }
        }

        for (int i = 0; i < possible_targets.size(); i++) {
            Log.d(TAG, "prepare_to_shoot: TARGETS = " + possible_targets.get(i));
        }
        Log.d(TAG, "prepare_to_shoot: DEST_POINT = " + _destanation_point);

        // The laser is created here and stays referenced until `out_of_target` or death calls
        // `laser.die()`.
        laser = new Death_star_laser(laser_start, 0.2f, new PointF(_destanation_point.x, _destanation_point.y), game_level_scene);
        game_level_scene.add_object(laser);
    }

    @Override
    public Class get_object_2D() {
        return Enemy_death_star_2D.class;
    }

    @Override
    public boolean check_object_inside_explotion(PointF boom_pos, float boom_radius) {
        // Treats the star as a circle of radius scale.x / 2 and reports a hit when the circles
        // overlap.
        PointF obj_pos = get_position();
        PointF obj_size = get_scale();
        float dron_radius = obj_size.x / 2;
        if (IPfunc.get_lenght(obj_pos, boom_pos) < dron_radius + boom_radius) {
            return true;
        }
        return false;
    }

    @Override
    public boolean check_object_cross_line(PointF p1, PointF p2) {
        // Line crossings never count as hits on the star.
        return false;
    }

    @Override
    protected void update_state(Scene scene) {
        // The states are checked with separate `if`s, not else-if. The frame that finishes
        // charging therefore also makes the first strike.
        if (_state == UFO_STATE_PREPARE_TO_FIGHT) {
            Tsound_lib.get(scene.get_context()).play_death_star();
            // Example: 250000000 units after the start, process is 0.5, so index is (int)(4.5) =
            // 4.
            float process = (scene.get_scene_time() - prepare_to_shoot_time_start) / (float) prepare_to_shoot_time_period;
            int index = (int) (9 * process);
            laser.set_process(index);
            if (process >= 1) {
                boom_start = scene.get_scene_time();
                _state = UFO_STATE_SHOOTING;
            }
            // Cleared on every charging frame, so the sweep starts with no strikes recorded.
            boom_times.clear();
        }
        if (_state == UFO_STATE_SHOOTING) {
            float progress = (scene.get_scene_time() - boom_start) / (float) boom_period;
            Tsound_lib.get(scene.get_context()).play_death_star_shooting();
            // The strike point is taken from the target toward the point at x = 0 on the same
            // height, by the sweep progress.
            Vector2D v1 = new Vector2D(_destanation_point.x, _destanation_point.y);
            Vector2D v2 = new Vector2D(0, _destanation_point.y);
            Vector2D boom_coords = v1.moveTo(v2, progress);
            laser.move_target_x(boom_coords.toPointF());

            // Elapsed tick count. Example: 350000000 units gives tick 3. If strikes 0–2 are
            // recorded, a fourth is made. A frame makes at most one strike, so skipped ticks are
            // made up on later frames.
            long shuting_time = (scene.get_scene_time() - boom_start) / 100000000;
            if (boom_times.size() <= (int) shuting_time) {
                boom_times.add(true);
                PointF b_pos = boom_coords.toPointF();
                boom(scene, b_pos);
                scene.add_object(new City_boom(b_pos,scene));
            }
            // When the sweep time is over, the laser is removed and the star retreats.
            if ((scene.get_scene_time() - boom_start) > boom_period) {
                out_of_target(scene);
            }
        }
        // Smoke bursts appear only once damaged, and no more often than
        // `last_self_fire_time_period`.
        if (_lives < max_lives) {
            if (scene.get_scene_time() - last_self_fire_time >= last_self_fire_time_period) {
                // The burst count is the missing lives divided by 100, rounded up by the float
                // loop bound. Example: 850 lives gives 1.5, so 2 bursts.
                float damage_count = (max_lives - _lives) / 100f;
                for (int i = 0; i < damage_count; i++) {
                    PointF pos = get_position();
                    PointF scale = get_scale();
                    PointF start_boom = new PointF((float) (pos.x + Math.sin(Math.toRadians(360 * Math.random()))*scale.x/4), (float) (pos.y + Math.cos(Math.toRadians(360 * Math.random()))*scale.y/4));
                    scene.add_object(new City_boom(start_boom, scene,true));
                }
                last_self_fire_time = scene.get_scene_time();
            }
        }
    }

    /**
     * Called after a finished sweep and after every non-fatal hit. It removes the laser so
     * `update_state` stops referencing it.
     */
    public void out_of_target(final Scene scene) {
        _state = UFO_STATE_MOVE_OUT_OF_TARGET;
        if (laser != null) {
            laser.die();
        }
        laser = null;
        // On arrival, `select_target` restarts the cycle. It casts the scene to
        // `Game_level_scene`.
        move_to_y(10, 5000, new Runnable() {
            @Override
            public void run() {
                select_target((Game_level_scene) scene);
            }
        });
    }

    /**
     * Damages at most one building. A city containing the point takes precedence, and air defences
     * are checked only if no city contains it.
     */
    public void boom(Scene scene, PointF b_pos) {
        Game_level_scene game_level_scene = (Game_level_scene) scene;
        boolean is_city_fired = false;
        for (int i = 0; i < game_level_scene._cities.length; i++) {
            Complex_City city = game_level_scene._cities[i];
            if (city.check_point_inside(b_pos)) {
                city.boom(scene);
                is_city_fired = true;
                break;
            }
        }

        if (is_city_fired == false) {
            for (int i = 0; i < game_level_scene._air_defences.length; i++) {
                AirDefense air = game_level_scene._air_defences[i];
                if (air.check_point_inside(b_pos)) {
                    air.boom(scene);
                    break;
                }
            }
        }
    }

    /**
     * Returns the point one unit behind p along the given angle, using a move length of -1.
     */
    public PointF get_end_part(PointF p, float angle) {
        Vector2D v = new Vector2D(p);
        v = v.move_coords_by_angle_and_length(angle, -1);
        return v.toPointF();
    }

    @Override
    public void shutdown(final Scene scene, boolean no_points, boolean no_effects) {

        // Once the star is dying, further hits are ignored.
        if (is_ready_to_die_flag()) return;

        Log.d(TAG, "shutdown: !");
        shutdown_animation(scene);

        // Every call removes exactly one life. Starting from 1000, the star dies on the 1001st
        // hit.
        _lives--;
        Log.d(TAG, "shutdown: LIVEs = " + String.valueOf(_lives));
        // Fatal branch: removes the laser, awards `get_cost()` unless `no_points` is set, and
        // scatters 20 explosions.
        if (_lives<0) {

            if (laser != null) {
                laser.die();
            }

            die();

            Game_level_scene game_level_scene = (Game_level_scene) scene;
            if (no_points == false) {
                game_level_scene.add_points(get_cost());
            }

            Log.d(TAG, "Enemy death star shutdown ");
            // Each explosion starts within half the scale of the centre, with radius in [0.5, 1.5)
            // and lifetime in [400, 1900).
            int d_count = 20;
            for (int i = 0; i < d_count; i++) {
                PointF pos = get_position();
                PointF scale = get_scale();
                PointF begin_exp = new PointF((float) (pos.x + Math.sin(Math.toRadians(360 * Math.random()))*scale.x/2), (float) (pos.y + Math.sin(Math.toRadians(360 * Math.random()))*scale.y/2));
                float max_radiud = (float) (0.5f + 1 * Math.random());
                int living_time = (int) (400 + 1500 * Math.random());
                scene.add_object(new Boom1(begin_exp, max_radiud, living_time, scene));
            }
        } else {
            // A non-fatal hit aborts any attack in progress and sends the star away.
            out_of_target(scene);
        }
    }

    @Override
    public void shutdown_animation(final Scene scene) {

    }

    @Override
    public void Render(IP_Renderer renderer) {
        if (is_ready_to_die_flag()) return;
        // Maps lives to frames 0–3. For example, 600 lives gives 4 - 2.4, which becomes frame 1.
        // At 0 lives the value is 4, clamped to 3.
        int frame = (int) (4 - (_lives / (float) max_lives) * 4);
        if (frame > 3) frame = 3;
        // Any damage shows at least frame 1. With 999 lives the value 0.004 would otherwise
        // truncate to 0.
        if (_lives < max_lives){
            if (frame == 0){
                frame = 1;
            }
        }
        Log.d(TAG, "Render: FRAME = " + String.valueOf(frame) + "    lives = "+String.valueOf(_lives));

        PointF o_pos = get_position();
        float rotation_angle = get_rotation_angle();
        PointF scale = get_scale();
        float alpha = get_alpha();
        Object o = renderer.get_object(get_object_2D());
        Enemy_death_star_2D enemy_death_star_2D = (Enemy_death_star_2D) o;
        enemy_death_star_2D.draw_animation(renderer, o_pos.x, o_pos.y, rotation_angle, scale.x, scale.y, alpha, frame);
    }

    @Override
    public int get_cost() {
        return 1000;
    }

}

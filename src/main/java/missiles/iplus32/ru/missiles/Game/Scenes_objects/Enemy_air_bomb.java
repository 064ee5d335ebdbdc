/*
 * Enemy air bomb that moves toward its destination point and explodes when close. update_state
 * advances in steps of at least 0.05 units at 2 units per second, playing a sound each step. On
 * its first step it starts one timed rotation and move straight to the destination. On impact,
 * boom damages the first city under the bomb or, if none, the first air defense, and then removes
 * the bomb. Hit tests treat the bomb as a 0.25-long segment running back from its position along
 * its heading. shutdown adds a Boom1 explosion unless effects are suppressed.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_air_bomb_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Tsound_lib;
import missiles.iplus32.ru.missiles.Vector2D;

public class Enemy_air_bomb extends Enemy_object {

    private static final String TAG = "iplus32";
    /**
     * Travel speed in scene units per second.
     */
    float _speed = 2f;

    int _rotatiion_speed = 1;
    boolean target_angle_rich = false;

    public Enemy_air_bomb(PointF p, float angle, long s_time) {
        super(p, new PointF(0.5f, 0.25f), angle, s_time);
        rotate_to(angle, 0);
        // Time of the last movement step; update_state measures elapsed time from here.
        this.s_time = s_time;
        scale_to(2f, 0);
    }

    @Override
    public void fly_to_target(float x, float y, Scene scene) {
        super.fly_to_target(x, y, scene);

    }

    @Override
    public Class get_object_2D() {
        return Enemy_air_bomb_2D.class;
    }

    @Override
    protected void update_state(Scene s) {
        if (is_ready_to_die_flag())
            return;

        if (_destanation_point == null)
            return;

        Vector2D destianation = new Vector2D(_destanation_point);
        Vector2D position = new Vector2D(get_position());

        // Within 0.1 of the destination the bomb explodes instead of moving further.
        if (destianation.length(position) < 0.1f) {
            boom(s);
            return;
        }

        // Far below the field the bomb is removed quietly, with no explosion or damage.
        if (position.y() < -6) {
            die();
            return;
        }
        long s_time_new = s.get_scene_time();
        float speed_ns = _speed;
        // Distance for the elapsed nanoseconds. For example, 30 ms gives 2 × 0.03 = 0.06.
        float new_lenght = speed_ns * (s_time_new - s_time) / 1000000000f;

        // Below 0.05 the step is skipped and s_time is kept, so elapsed time builds up until a
        // step is long enough; 20 ms (0.04) waits, 30 ms proceeds.
        if (new_lenght < 0.05f)
            return;

        s_time = s_time_new;

        Tsound_lib sound_lib = Tsound_lib.get(s.get_context());
        sound_lib.play_air_bomb();

        // This block runs only once, because the flag is set at its start; from then on the timed
        // move and rotate do the travelling.
        if (target_angle_rich == false) {
            target_angle_rich = true;

            Vector2D v2D = new Vector2D(position).
                    move_coords_by_angle_and_length(get_rotation_angle(), 1f);

            IPfunc.triangle_area_2(position.toPointF(), v2D.toPointF(),
                    destianation.toPointF());
            float angle = IPfunc.angleBetween2Lines(v2D.toPointF(), position.toPointF(),
                    position.toPointF(), destianation.toPointF());

            if (_rotatiion_speed > angle)
                target_angle_rich = true;

            Vector2D v1 = position.move_coords_by_angle_and_length(get_rotation_angle(), new_lenght);
            if (target_angle_rich == true) {
                v1 = v1.move_coords_by_angle_and_length(get_rotation_angle(), new_lenght);

                // Time in milliseconds to cover the remaining distance at _speed. For example, a
                // distance of 3 gives 1500.
                long time_to_destantion_point = (long) (IPfunc.get_lenght(_destanation_point, v1.toPointF())/ _speed * 1000);

                float imp_ang = -90f;
                float a = get_rotation_angle();
                // -90 and 270 are the same heading, and whichever value is numerically closer is
                // used. An angle of -60 picks -90, and 200 picks 270.
                if (Math.abs(imp_ang - a) < Math.abs(270 - a))
                    rotate_to(imp_ang, (int) time_to_destantion_point);
                else
                    rotate_to(270f, (int) time_to_destantion_point);

                move_to(_destanation_point, (int) time_to_destantion_point);
            }
        }
    }

    public void boom(Scene s) {
        Log.d(TAG, "boom: DIE");

        Game_level_scene gls = (Game_level_scene) s;

        PointF p = get_position();

        boolean hit = false;
        // Cities are checked first and at most one is damaged.
        for (int i = 0; i < gls._cities.length && hit == false; i++) {
            Complex_City city = gls._cities[i];

            if (city.check_point_inside(p)) {
                city.boom(s);
                hit = true;
                break;
            }
        }

        // Air defenses are tried only when no city was hit, and at most one of them is damaged.
        if (hit == false)
            for (int i = 0; i < gls._air_defences.length; i++) {
                AirDefense air_defense = gls._air_defences[i];

                if (air_defense.check_point_inside(p)) {
                    air_defense.boom(s);
                    break;
                }

            }

        // The bomb is removed whether or not anything was hit.
        die();
    }

    public PointF get_end_part(PointF base_point, float angle) {
        // Negative length puts the point 0.25 behind the base point, opposite the heading.
        float ADP = -0.25f;

        return new Vector2D(base_point).move_coords_by_angle_and_length(angle, ADP).toPointF();
    }

    @Override
    public boolean check_object_inside_explotion(PointF BC_point, float bc_r) {

        PointF p = get_position();
        PointF p1 = get_end_part(p, get_rotation_angle());
        PointF c = BC_point;
        float r = bc_r;

        // True when the circle of radius bc_r around BC_point touches the segment from tail to
        // position.
        boolean r_b = IPfunc.circleLineIntersect(p1.x, p1.y, p.x, p.y, c.x, c.y, r);

        if(r_b) {
            Log.d(TAG, "check_object_inside_explotion: ");
            Log.d(TAG, "p = " + p);
            Log.d(TAG, "p1 = " + p1);
            Log.d(TAG, "c = " + c);
            Log.d(TAG, "c = " + String.valueOf(r));
        }

        return r_b;
    }

    @Override
    public boolean check_object_cross_line(PointF P1, PointF P2) {
        PointF position = get_position();
        PointF end_p = get_end_part(position, get_rotation_angle());

        // A non-null intersection means the bomb's body segment crosses the line from P1 to P2.
        PointF crossing_point = IPfunc.checkIntersection(position, end_p, P1, P2);

        return crossing_point != null;
    }

    @Override
    public void shutdown(Scene s, boolean no_points, boolean no_effects) {
        super.shutdown(s, no_points, no_effects);

        if(no_effects==false) {
            float mul = -0.5f;
            // The explosion is centered 0.5 behind the bomb along its heading, with a size of 0.5
            // to 1.5 and a duration of 400 to 900.
            Vector2D position = new Vector2D(get_position()).move_coords_by_angle_and_length(get_rotation_angle(), mul);

            float dist = (float) (0.5 + Math.random() * 1);
            int time = (int) (400 + Math.random() * 500);

            Boom1 boom1 = new Boom1(position.toPointF(), dist, time, s);

            s.add_object(boom1);
        }
    }

    @Override
    public void shutdown_animation(Scene s) {

    }

    @Override
    public void Render(IP_Renderer IP_r) {
        if (is_ready_to_die_flag())
            return;

        // Animation frame from elapsed milliseconds: 7 frames per 300 ms, wrapped to 0 to 7. For
        // example, 100 ms gives 2.33, which becomes frame 2.
        int t = (int) (system_time / 1000000L / 300f * 7f % 8f);

        if(t>8)
            die();

        t = Math.min(t, 8);

        PointF position = get_position();
        float rotation = get_rotation_angle();
        PointF scale = get_scale();

        Enemy_air_bomb_2D air_bomb_2D = (Enemy_air_bomb_2D) IP_r.get_object(get_object_2D());
        air_bomb_2D.draw_animation(IP_r, position.x, position.y, rotation, scale.x, scale.y, get_alpha(), t);
    }

    @Override
    public int get_cost() {
        return 15;
    }
}

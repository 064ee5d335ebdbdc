/*
 * Steers a drone toward a randomly chosen target and detonates it on arrival. At fixed scene-time
 * intervals, `update_state` plans one step. It tries headings that fan out from the direct line
 * and accepts the first whose footprint stays inside the field and outside every previewed
 * explosion. It retries ignoring inactive previews, and otherwise moves straight ahead.
 * `select_target`, run from `fly_to_target`, must set the destination before planning starts. Hits
 * are tested against a one-unit segment along the drone's heading.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Booms_preview;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_dron_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Tsound_lib;
import missiles.iplus32.ru.missiles.Vector2D;

public class Enemy_dron extends Enemy_object {

    private final static String TAG = "iplus32";

    public final static int UFO_STATE_MOVE_TO_TARGET = 0;
    public final static int UFO_STATE_MOVE_OUT_OF_TARGET = 1;
    public final static int UFO_STATE_PREPARE_TO_FIGHT = 2;
    public final static int UFO_STATE_FIGHTING = 3;
    public final static int UFO_STATE_SHOTCAT = 4;
    private int _state = UFO_STATE_MOVE_TO_TARGET;

    /**
     * Distance covered per planning step. The default constructor draws it from [0.2, 0.7).
     */
    private float speed;

    public Enemy_dron(long s_time) {
        super(new PointF(0, 10), new PointF(1, 0.5f), 0, s_time);
        scale_to(1,0);
        this.s_time = s_time;
        speed = (float) (0.2f+0.5*Math.random());
    }

    /**
     * Lets the caller fix the start point and step length instead of using the random defaults.
     */
    public Enemy_dron(long s_time, PointF start_point, float speed) {
        super(start_point, new PointF(1, 0.5f), 0, s_time);
        scale_to(1,0);
        this.s_time = s_time;
        this.speed = speed;
    }

    @Override
    public void fly_to_target(float x, float y, Scene scene) {
        super.fly_to_target(x, y, scene);
        Game_level_scene game_level_scene = (Game_level_scene) scene;
        select_target(game_level_scene);
    }

    /**
     * Picks a target uniformly. `(int)(length * random)` always lies in 0 to length - 1. With no
     * targets, the drone removes itself without points or effects.
     */
    public void select_target(Game_level_scene game_level_scene) {
        PointF[] targets = game_level_scene.get_all_worked_targets();
        if (targets.length == 0){
            _state = UFO_STATE_SHOTCAT;
            shutdown(game_level_scene,true,true);
            return;
        }
        int t_index = (int) (targets.length * Math.random());
        _destanation_point = targets[t_index];
        _state = UFO_STATE_MOVE_TO_TARGET;
    }

    @Override
    public Class get_object_2D() {
        return Enemy_dron_2D.class;
    }

    @Override
    public boolean check_object_inside_explotion(PointF boom_pos, float boom_radius) {
        PointF obj_pos = get_position();
        PointF p = new Vector2D(obj_pos).move_coords_by_angle_and_length(get_rotation_angle(), 0.5f).toPointF();
        PointF p1 = new Vector2D(obj_pos).move_coords_by_angle_and_length(get_rotation_angle(), -0.5f).toPointF();
        boolean cross = IPfunc.circleLineIntersect(p1.x, p1.y, p.x, p.y, boom_pos.x, boom_pos.y, boom_radius);
        if (cross){
            Log.d(TAG, "check_object_inside_explotion: ");
            Log.d(TAG, "p = " + p);
            Log.d(TAG, "p1 = " + p1);
            Log.d(TAG, "c = " + boom_pos);
            Log.d(TAG, "c = " + String.valueOf(boom_radius));
        }
        return cross;
    }

    @Override
    public boolean check_object_cross_line(PointF p1, PointF p2) {
        // Uses the same one-unit segment as the explosion test, and reports a hit when the given
        // line intersects it.
        PointF obj_pos = get_position();
        PointF p = new Vector2D(obj_pos).move_coords_by_angle_and_length(get_rotation_angle(), 0.5f).toPointF();
        PointF p_1 = new Vector2D(obj_pos).move_coords_by_angle_and_length(get_rotation_angle(), -0.5f).toPointF();
        PointF point = IPfunc.checkIntersection(p, p_1, p1, p2);
        return (point != null);
    }

    @Override
    public void shutdown(Scene scene,boolean no_points, boolean no_effects) {
        // Points, vibration and removal come from the base class. Only the explosion effect is
        // added here, and only when `no_effects` is false.
        super.shutdown(scene,no_points, no_effects);
        Log.d(TAG, "Enemy_dron shutdown ");
        if (no_effects == false){
            scene.add_object(new Boom1(new Vector2D(get_position()).toPointF(), (float) (0.5f + 1* Math.random()),(int) ( 400+500*Math.random()),scene));
        }
    }
    @Override
    public void shutdown_animation(final Scene scene) {

    }

    @Override
    protected void update_state(Scene scene) {
        Vector2D pos = new Vector2D(get_position());
        Vector2D destination = new Vector2D(_destanation_point);

        // Arrival within 0.1 units detonates the drone on the destination and removes it.
        if (destination.length(pos) < 0.1f){
            boom(scene,destination.toPointF());
            die();
            return;
        }

        if (is_ready_to_die_flag()) return;

        Tsound_lib.get(scene.get_context()).play_dron();

        // Planning runs only once per `mind_long`. Between plans, the previous `move_to`
        // continues.
        if (scene.get_scene_time() - mind_start < mind_long) return;
        mind_start = scene.get_scene_time();

        // Previews are copied so that pruning inactive ones in the second pass leaves the scene's
        // list unchanged.
        ArrayList<Booms_preview> working_booms = new ArrayList<>();
        Game_level_scene game_level_scene = (Game_level_scene) scene;
        ArrayList<Booms_preview> booms = game_level_scene.get_booms_preview();
        for (int i = 0; i < booms.size(); i++){
            working_booms.add(new Booms_preview(booms.get(i)));
        }
        Vector2D size = new Vector2D(get_size());
        // Heading toward the destination, in the convention used by
        // `move_coords_by_angle_and_length`.
        float angle = 180 + destination.minus(pos).get_angle();
        // When within one step, the drone moves exactly onto the destination in proportionally
        // less time. Example: distance 0.1 at speed 0.4 gives 500 * 0.1 / 0.4 = 125.
        if (pos.length(destination)<=speed){
            Vector2D end_pos = pos.move_coords_by_angle_and_length(angle, (float) pos.length(destination));
            move_to(end_pos.toPointF(), (long) (mind_long/1000000*pos.length(destination)/speed));
            return;
        }
        // Pass 0 avoids all previewed explosions, and pass 1 only those still working.
        int angle_step = 45;
        for (int j = 0;j<2;j++){
            if (j==1){
                for (int i = working_booms.size()-1;i>=0;i--){
                    if (working_booms.get(i).is_working() == false){
                        working_booms.remove(i);
                    }
                }
            }
            // Candidates are tried in the order direct heading (twice), then -45, +45, -90, +90,
            // and so on up to ±180. The first safe one is taken, so the drone deviates as little
            // as possible.
            for (int i = 0; i <=180; i+= angle_step) for (int k = -1; k<=1; k+=2) {
                {
                    float cur_angle = angle+i*k;
                    int c = 0;
                    boolean ok = true;
                    while (c<1) {
                        c++;
                        float reduced_speed = speed;
                        // A step is shortened only on the direct heading, so the check does not
                        // overshoot the destination.
                        if (i == 0 && pos.length(destination)<reduced_speed){
                            reduced_speed = (float) pos.length(destination);
                        }
                        // Checks the centre and four corners offset by the full size in each
                        // direction.
                        Vector2D new_pos = pos.move_coords_by_angle_and_length(cur_angle, reduced_speed);
                        Vector2D tl = new_pos.plus(-size.x(),size.y());
                        Vector2D tr = new_pos.plus(size.x(),size.y());
                        Vector2D br = new_pos.plus(size.x(),-size.y());
                        Vector2D bl = new_pos.plus(-size.x(),-size.y());
                        ok = good_way(new Vector2D[]{new_pos,tl,tr,br,bl},working_booms);
                        if (!ok) break;
                    }
                    if (ok){
                        Log.d(TAG, "update_state: i=" + String.valueOf(i) + "   ANGLE = " + String.valueOf(cur_angle));
                        // The move always uses the full speed, and the `move_to` time equals one
                        // planning interval.
                        Vector2D new_pos = pos.move_coords_by_angle_and_length(cur_angle, speed);
                        move_to(new_pos.toPointF(),mind_long/1000000);
                        return;
                    }
                }
        }
        }
        // If no heading is safe in either pass, the drone flies straight. Resetting `mind_start`
        // makes the next update plan again at once.
        Vector2D new_pos = pos.move_coords_by_angle_and_length(angle, speed);
        move_to(new_pos.toPointF(),mind_long/1000000);
        mind_start = 0;
    }
    long mind_start = 0;
    long mind_long = 500000000;

    /**
     * A point fails if it is left of x = -8, right of x = 8, below y = -4.5, or within the radius
     * of any given preview. Only points that pass all checks are accepted.
     */
    private boolean good_way(Vector2D[] coords, ArrayList<Booms_preview> working_booms) {
        for (int i = 0;i<coords.length;i++){
            Vector2D v = coords[i];
            if (v.x()<-8) return false;
            if (v.x()>8) return false;
            if (v.y()<-4.5) return false;
        }
        for (int i = working_booms.size()-1;i>=0;i--){
            Booms_preview b_prev = working_booms.get(i);
            float preview_radiud = b_prev.get_radius();
            Vector2D preview_pos = new Vector2D(b_prev.get_position());
            for (int j = 0;j<coords.length;j++){
                if (coords[j].length(preview_pos)<=preview_radiud) {
                    return false;
                }
            }
        }
        return true;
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
     * Returns the point one unit behind p along the given angle.
     */
    public PointF get_end_part(PointF p, float angle) {
        Vector2D v = new Vector2D(p);
        v = v.move_coords_by_angle_and_length(angle, -1);
        return v.toPointF();
    }


    @Override
    public void Render(IP_Renderer renderer) {
        if (is_ready_to_die_flag()) return;

        long now_time = system_time;

        // Animation frame cycles through 0–17, derived from `system_time` scaled by 1000000.
        int frame = (int) (now_time/1000000/5f*17%18);


        PointF o_pos = get_position();
        float rotation_angle = get_rotation_angle();
        PointF scale = get_scale();
        float alpha = get_alpha();
        Object o = renderer.get_object(get_object_2D());
        Enemy_dron_2D enemy_air_ship = (Enemy_dron_2D) o;
        enemy_air_ship.draw_animation(renderer,o_pos.x,o_pos.y,rotation_angle,scale.x,
                scale.y,alpha, frame);
    }

    @Override
    public int get_cost() {
        return 50;
    }
}

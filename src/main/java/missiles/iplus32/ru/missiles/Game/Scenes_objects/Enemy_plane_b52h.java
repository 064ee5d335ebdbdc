/*
 * Bomber that makes one timed horizontal pass and bombs fixed cities and air defences on the way.
 * fly_to_target picks a direction at random and calls select_target. select_target attaches two
 * lights to the plane, places it off-screen on the start side and starts move_to_x. update_state
 * drops bombs as the position crosses each threshold, and the end of the move calls shutdown,
 * which also kills both lights. For hit tests the plane is a two-unit segment centred on its
 * position along its heading.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_plane_b52h_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Tsound_lib;
import missiles.iplus32.ru.missiles.Vector2D;

/**
 * Bomber that crosses the screen once and drops one bomb at each of four x thresholds. When its
 * horizontal move ends it shuts down without points and without blasts.
 */
public class Enemy_plane_b52h extends Enemy_object {
    private static final String TAG = "iplus32";
    /**
     * Duration handed to move_to_x for the whole pass; select_target overwrites it before the pass
     * starts.
     */
    long circle_time = (long) 20e3;
    long circle_time_start = 0;
    float _rotatiion_speed = 0.5f;

    long waiting_time = (long) 5e9;
    private int _move_vector = 0;

    Point_light pl1 = null;
    Point_light pl2 = null;

    private float anim_proc = 0;

    /**
     * One flag per drop threshold in update_state, in the order the plane reaches them; flags are
     * never cleared, so each of the four bombs drops at most once per plane.
     */
    boolean[] rockets_down_flag;

    public Enemy_plane_b52h(long system_time) {
        super(new PointF(0, 8), new PointF(1, 0.5f), 0, system_time);
        scale_to(2, 0);
        s_time = system_time;
        // All four start false, meaning no bomb has dropped yet.
        rockets_down_flag = new boolean[]{false, false, false, false};
    }

    /**
     * Sets the pass duration, attaches two lights and starts the horizontal pass. With no working
     * targets the plane shuts down at once, without points and without blasts.
     */
    public void select_target(final Game_level_scene level_scene) {
        // Gives 15000 plus up to 10000, e.g. random 0.3 gives 18000; a larger value means a slower
        // pass over the same 30-unit distance.
        circle_time =(long)(10e3 * Math.random()) + (long)15e3;

        Log.d(TAG, "plane select_target: move_vector = " + String.valueOf(_move_vector));;
        // Light offsets are relative to the plane because set_parent attaches them; shutdown calls
        // die on both, so they vanish with it.
        pl1 = new Point_light(new PointF(-0.1f, -1.0f + 1.21875f), 0.1f, 2000.f, Color.BLUE);
        pl1.set_parent(this);
        level_scene.add_object(pl1);
        pl2 = new Point_light(new PointF(5.f, -1.0f + 0.21875f), 0.1f , 2000.f, Color.RED);
        pl2.set_parent(this);
        level_scene.add_object(pl2);

        // An empty array ends the plane before it moves, with both flags true, so it gives no
        // points and makes no blasts.
        PointF[] targets = level_scene.get_all_worked_targets();
        if (targets.length == 0) {
            shutdown(level_scene, true, true);
            return;
        } else {
            // считаем сколько целей левее и правее
            int count_right_side_objects = 0;
            int count_left_side_objects = 0;
            // A target at exactly x = 0 counts on neither side.
            for (int i = 0; i < targets.length; i++) {
                if (targets[i].x > 0) {
                    count_right_side_objects += 1;
                }
                if (targets[i].x < 0) {
                    count_left_side_objects += 1;
                }
            }
            // Reached when every worked target sits at x = 0.
            if (count_right_side_objects == 0 && count_left_side_objects == 0) {
                shutdown(level_scene, true, true);
                return;
            }
            if (count_right_side_objects <= 0 && count_left_side_objects <= 0) {
                if (count_right_side_objects > count_left_side_objects) {
                    _move_vector = 1;
                } else if (count_right_side_objects <= count_left_side_objects) {
                    _move_vector = -1;
                }
            }

        }
        // _move_vector must already be 1 or -1, as fly_to_target sets it; 1 starts at x = -15 with
        // a random y in [0, 2) and flies to x = 15, and the negative x scale mirrors the sprite.
        if (_move_vector == 1) {
            // самолёт стартует слева
            move_to(new PointF(-15.f, (float) (2.f * Math.random())), 0);
            scale_to(new PointF(-3, 3), 0);
            circle_time_start = level_scene.get_scene_time();
            // The Runnable runs when the horizontal move ends and removes the plane without points
            // or blasts.
            move_to_x(15.f, circle_time, new Runnable() {
                @Override
                public void run() {
                    shutdown(level_scene, true, true);
                }
            });
        }
        if (_move_vector == -1) {
            // самолёт стартует справа
            move_to(new PointF(15.f, (float) (2.f * Math.random())), 0);
            // Mirror of the left start: begins at x = 15 with positive x scale and flies to x =
            // -15.
            scale_to(new PointF(3, 3), 0);
            circle_time_start = level_scene.get_scene_time();
            move_to_x(-15.f, circle_time, new Runnable() {
                @Override
                public void run() {
                    shutdown(level_scene, true, true);
                }
            });
        }
    }

    @Override
    public void fly_to_target(float x, float y, Scene scene) {
        super.fly_to_target(x, y, scene);

        // -1 или 1
        int[] move_vectors = new int[]{-1, 1};
        // A random value in [0, 1) times 1.99 truncates to 0 or 1; e.g. 0.6 gives 1.194, index 1,
        // direction 1, so the plane starts from the left.
        int v = (int) (Math.random() * 1.99f);
        _move_vector = move_vectors[v];
        // The scene must be a Game_level_scene, as select_target needs its targets.
        select_target((Game_level_scene) scene);
    }

    @Override
    public Class get_object_2D() {
        return Enemy_plane_b52h_2D.class;
    }


    @Override
    protected void update_state(Scene scene) {
        PointF pos = get_position();

        Game_level_scene level_scene = (Game_level_scene) scene;

        // Thresholds use separate ifs, not else-if, so a frame that jumps past several thresholds
        // drops all of those bombs at once; e.g. x going from -1.2 to 0.3 sets flags 0 and 1
        // together.
        if (_move_vector == 1) {
            // самолёт стартует слева
            if (pos.x > -1 && !rockets_down_flag[0]) {
                // Targets are fixed indices, not the list select_target read, so _cities needs at
                // least six entries and _air_defences at least three.
                rockets_down_flag[0] = true;
                //угол и точка от куда указать
                boom(scene, 0, pos, level_scene._cities[3].get_position());
            }

            if (pos.x > 0 && !rockets_down_flag[1]) {
                rockets_down_flag[1] = true;

                boom(scene, 0, pos, level_scene._cities[4].get_position());

            }
            if (pos.x > 1 && !rockets_down_flag[2]) {
                rockets_down_flag[2] = true;

                boom(scene, 0, pos, level_scene._cities[5].get_position());

            }
            if (pos.x > 2 && !rockets_down_flag[3]) {
                rockets_down_flag[3] = true;

                // The rightward pass ends on air defence 2, the leftward pass on air defence 0.
                boom(scene, 0, pos, level_scene._air_defences[2].get_position());
            }
        } else if (_move_vector == -1) {
            // самолёт стартует справа
            if (pos.x < 1 && !rockets_down_flag[0]) {
                // Leftward pass mirrors the thresholds: 1, 0, -1, -2 bomb cities 2, 1, 0 and air
                // defence 0, with bomb angle 180 instead of 0.
                rockets_down_flag[0] = true;
                //угол и точка от куда указать
                boom(scene, 180, pos, level_scene._cities[2].get_position());
            }

            if (pos.x < 0 && !rockets_down_flag[1]) {
                rockets_down_flag[1] = true;

                boom(scene, 180, pos, level_scene._cities[1].get_position());

            }
            if (pos.x < -1 && !rockets_down_flag[2]) {
                rockets_down_flag[2] = true;

                boom(scene, 180, pos, level_scene._cities[0].get_position());

            }
            if (pos.x < -2 && !rockets_down_flag[3]) {
                rockets_down_flag[3] = true;

                boom(scene, 180, pos, level_scene._air_defences[0].get_position());
            }
        }


        // Called on every update, also after all four bombs have dropped.
        Tsound_lib.get(level_scene.get_context()).play_plane_b52h();
    }

    /**
     * The bomb starts at the plane's position with the angle reduced mod 360 and is steered at the
     * given point, then registered as an enemy object in the level.
     */
    public void boom(Scene scene, float angle,  PointF pos, PointF target) {
        // создаём бомбу
        Enemy_air_bomb bomb = new Enemy_air_bomb(pos, angle % 360, scene.get_scene_time());
        bomb.fly_to_target(target.x, target.y, scene);
        ((Game_level_scene) scene).add_enemy_object_to_scene(bomb);
    }

    /**
     * One unit along the heading with the sign flipped by _move_vector; with get_end_part it forms
     * a two-unit segment centred on pos, e.g. pos (0, 0) gives ends at length -1 and +1. With
     * _move_vector 0 both ends collapse onto pos.
     */
    public PointF get_start_part(PointF pos, float angle) {
        return new Vector2D(pos).move_coords_by_angle_and_length(angle, _move_vector * -1.f).toPointF();
    }

    public PointF get_end_part(PointF pos, float angle) {
        return new Vector2D(pos).move_coords_by_angle_and_length(angle, _move_vector * 1.f).toPointF();
    }

    /**
     * Проверяет, попадает ли текущий объект в зону действия взрыва
     */
    @Override
    public boolean check_object_inside_explotion(PointF explotion_center, float r) {
        // The blast test checks the circle of radius r against the segment between the two ends.
        PointF p = get_position();
        PointF p1 = get_start_part(p, get_rotation_angle());
        PointF p2 = get_end_part(p, get_rotation_angle());
        boolean intersection = IPfunc.circleLineIntersect(p2.x,p2.y ,p1.x,p1.y,
                explotion_center.x, explotion_center.y, r);
        if (intersection ) {
            Log.d(TAG, "check_object_inside_explotion: ");
            Log.d(TAG, "p = " + p1);
            Log.d(TAG, "p1 = " + p2);
            Log.d(TAG, "c = " + explotion_center);
            Log.d(TAG, "c = " + String.valueOf(r));
        }
        return intersection;
    }

    /**
     * Проверяет пересекает ли объект указанный отрезок?
     */
    @Override
    public boolean check_object_cross_line(PointF a, PointF b) {
        PointF p = get_position();
        PointF p1 = get_start_part(p, get_rotation_angle());
        PointF p2 = get_end_part(p, get_rotation_angle());

        boolean intersection;
        // checkIntersection returns null when the segments do not cross, so non-null means a hit.
        PointF point_of_intersection = IPfunc.checkIntersection(p1, p2, a, b);

        intersection = point_of_intersection != null;

        return intersection;
    }

    /**
     * Вызывается при смерти объекта
     */
    @Override
    public void shutdown(Scene scene, boolean no_points, boolean no_effects) {
        // Base shutdown runs first. Then, unless no_effects is set, two blasts go 0.5 units ahead
        // of and behind the position along the heading, each with a size of 0.5..1.5 and a second
        // value of 400..899.
        super.shutdown(scene, no_points, no_effects);
        Log.d(TAG, "Enemy_plne_f22 shutdown ");
        if (!no_effects) {
            PointF pos = new Vector2D(get_position()).move_coords_by_angle_and_length(get_rotation_angle(), 0.5f).toPointF();
            Boom1 boom = new Boom1(pos, (float) (Math.random() * 1.f + 0.5), (int) (Math.random() * 500 + 400), scene);
            scene.add_object(boom);

            pos = new Vector2D(get_position()).move_coords_by_angle_and_length(get_rotation_angle(), -0.5f).toPointF();
            boom = new Boom1(pos, (float) (Math.random() * 1.f + 0.5), (int) (Math.random() * 500 + 400), scene);
            scene.add_object(boom);
        }
        // The lights exist only after select_target ran, hence the null checks.
        if (pl1 != null) {
            pl1.die();
        }
        if (pl2 != null) {
            pl2.die();
        }
    }

    /**
     * Left empty, so the only death visuals are the Boom1 objects added in shutdown.
     */
    @Override
    public void shutdown_animation(Scene scene) {

    }
    @Override
    public int get_cost() {
        return 10;
    }
}

/*
 * Fighter that swoops along arcs of a circle over a target, drops one bomb per arc and turns back
 * for the next pass until its six bombs run out. select_target resets the state, picks a random
 * target on the side the plane heads to, and places a circle whose lowest point lies just above
 * it. update_state moves the plane over 120 degrees of that circle during circle_time, bombs after
 * 40% of the arc, and at the arc's end flips _move_vector and calls select_target again.
 * _plane_state links the methods: boom switches it to MOVE_OUT_OF_TARGET so each arc bombs once,
 * and Render draws nothing in WAIT. shutdown stops the attack sound and kills the shooter attached
 * in fly_to_target.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_plane_f22_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Tsound_lib;
import missiles.iplus32.ru.missiles.Vector2D;

public class Enemy_plane_f22 extends Enemy_object {
    private static final String TAG = "iplus32";
    /**
     * Duration of one arc in scene-time units: proc in update_state reaches 1 after 10e9.
     */
    long circle_time = (long) 10e9;
    long circle_time_start = 0;
    float _rotatiion_speed = 0.5f;

    long waiting_time = (long) 5e9;
    /**
     * update_state moves the plane only in MOVE_TO_TARGET or MOVE_OUT_OF_TARGET; in WAIT it
     * neither moves nor renders.
     */
    public static int PLANE_STATE_WAIT = 0;
    public static int PLANE_STATE_MOVE_TO_TARGET = 1;
    public static int PLANE_STATE_MOVE_OUT_OF_TARGET = 2;
    public static int PLANE_STATE_MOVE_THROUGH = 3;
    private int _plane_state = PLANE_STATE_WAIT;

    private int _move_vector = 1;
    ParticleShooterEnemy shooter = null;
    /**
     * Bombs left; each boom in update_state takes one, and select_target ends the plane once it
     * drops below 1.
     */
    private int _weapon_count = 6;

    /**
     * Centre and radius of the current arc, written by select_target and read on each
     * update_state.
     */
    PointF center_point = new PointF(0, 0);
    float circle_radius = 0;
    /**
     * Zero means no stream was started; shutdown stops it only when positive.
     */
    int sound_stream_id = 0;
    private float anim_proc = 0;


    public Enemy_plane_f22(long system_time) {
        super(new PointF(0, 8), new PointF(1, 0.5f), 0, system_time);
        scale_to(2, 0);
        // fly_to_target sets _move_vector to 1 before the first select_target, so this choice does
        // not decide the first pass.
        if (Math.random() < 0.5) {
            _move_vector = 1;
        } else {
            _move_vector = -1;
        }
        s_time = system_time;
    }

    public void select_target(Game_level_scene level_scene) {

        Log.d(TAG, "plane select_target: move_vector = " + String.valueOf(_move_vector));;
        // Set first so that if a check below ends the plane it stays in WAIT and Render draws
        // nothing.
        _plane_state = PLANE_STATE_WAIT;
        if (_weapon_count < 1) {
            shutdown(level_scene, true, true);
            return;
        }

        PointF[] targets = level_scene.get_all_worked_targets();
        if (targets.length == 0) {
            shutdown(level_scene, true, true);
            return;
        }
        if (_move_vector == 1) {
            // идём слева направо, тогда ищем цель справа
            List<PointF> right_side_targets = new ArrayList<>();
            for(int i = 0; i < targets.length; i++) {
                // Uses x >= 0 here and x <= 0 on the other side, so a target at x = 0 can be
                // picked in either direction.
                if (targets[i].x >= 0) {
                    right_side_targets.add(targets[i]);
                }
            }
            // With no target ahead, the arc is centred over x = 0 with radius 15..25 and lowest
            // point 1..5 above y = 0; the null destination stops any bomb from dropping.
            if (right_side_targets.size() == 0) {
                // целей нет, пролетаем над центром
                _destanation_point = null;
                // Only a start value: the first update_state moves the plane onto the arc.
                move_to(new PointF(-18.f, 0.f), 0);
                scale_to(2.f, 0);
                circle_time_start = level_scene.get_scene_time();
                circle_radius = (float)(15+ Math.random() * 10.f);
                center_point.set(0, (float)(0 + circle_radius + (1 + Math.random() * 4.f)) );
            } else {
                // выбираем цель справа
                _destanation_point = right_side_targets.get((int)(Math.random() * right_side_targets.size()));
                move_to(new PointF(-18.f, 0.f), 0);
                scale_to(2.f, 0);
                circle_time_start = level_scene.get_scene_time();
                circle_radius = (float)(15+ Math.random() * 5.f);
                // Worked example: target (4, -5), radius 17 and offset 2 give centre (4, 14); at
                // 270 degrees the plane passes (4, -3), two units above the target.
                center_point.set(_destanation_point.x, (float)(_destanation_point.y + circle_radius + (1 + Math.random() * 3.f)) );
            }

            _plane_state = PLANE_STATE_MOVE_TO_TARGET;
        }
        if (_move_vector == -1) {
            // идём справа налево, тогда ищем цель слева
            List<PointF> left_side_targets = new ArrayList<>();
            for(int i = 0; i < targets.length; i++) {
                if (targets[i].x <= 0) {
                    left_side_targets.add(targets[i]);
                }
            }
            if (left_side_targets.size() == 0) {
                // целей нет, пролетаем над центром
                _destanation_point = null;
                // Negative x scale mirrors the sprite for the right-to-left pass.
                scale_to(new PointF(-2.f, 2.f), 0);
                move_to(new PointF(18.f, 0.f), 0);
                circle_time_start = level_scene.get_scene_time();
                circle_radius = (float)(15+ Math.random() * 10.f);
                center_point.set(0, (float)(0 + circle_radius + (1 + Math.random() * 4.f)) );
            } else {
                // выбираем цель слева
                _destanation_point = left_side_targets.get((int)(Math.random() * left_side_targets.size()));
                scale_to(new PointF(-2.f, 2.f), 0);
                move_to(new PointF(18.f, 0.f), 0);
                circle_time_start = level_scene.get_scene_time();
                circle_radius = (float)(15+ Math.random() * 5.f);
                center_point.set(_destanation_point.x, (float)(_destanation_point.y + circle_radius + (1 + Math.random() * 3.f)) );
            }
            _plane_state = PLANE_STATE_MOVE_TO_TARGET;
        }
        // The stream id is kept so shutdown can stop this sound.
        sound_stream_id = Tsound_lib.get(level_scene.get_context()).play_plane_f22_attack();
    }

    @Override
    public void fly_to_target(float x, float y, Scene scene) {
        super.fly_to_target(x, y, scene);
        // Forces the first pass to go left to right before a target is picked.
        _move_vector = 1;
        select_target((Game_level_scene) scene);
        // The shooter is placed relative to the plane, since set_parent attaches it.
        shooter = new ParticleShooterEnemy(new PointF(-0.3f, 0), scene.get_scene_time());
        shooter.set_parent(this);  // выстреливать надо из носа
        scene.add_object(shooter);
    }

    @Override
    public Class get_object_2D() {
        return Enemy_plane_f22_2D.class;
    }


    @Override
    protected void update_state(Scene scene) {
        // Stored for Render, which derives the animation frame from it.
        system_time = scene.get_scene_time();



        if (_plane_state == PLANE_STATE_MOVE_TO_TARGET ||
                _plane_state == PLANE_STATE_MOVE_OUT_OF_TARGET) {
            // Worked example: 4e9 elapsed out of 10e9 gives 0.4; the clamp to 1 makes the arc stop
            // at its end point and lets the proc == 1 test match.
            float proc = (scene.get_scene_time() - circle_time_start) / (float) circle_time;
            proc = Math.min(1, proc);
            anim_proc = proc;
            Tsound_lib.get(scene.get_context()).play_plane_f22();
            // Left to right the angle runs 210 to 330 degrees, the lower part of the circle,
            // passing straight under the centre (270) at proc 0.5; e.g. proc 0.4 gives 258.
            if (_move_vector == 1) {
                // идём слева направо
                // 210 это starting degree
                float angle = 210 + 120 * proc;

                float x =(float) (center_point.x + circle_radius * Math.cos(Math.toRadians(angle)));
                float y =(float) (center_point.y + circle_radius * Math.sin(Math.toRadians(angle)));
                move_to(new PointF(x,y), 0);

                // Adding 90 turns the radius angle into the tangent, so the plane faces along the
                // arc.
                angle += 90;
                rotate_to(angle, 0);

                // Drops on the first frame past 0.4 with a target; boom changes the state, so no
                // second bomb falls on this arc.
                if (_plane_state == PLANE_STATE_MOVE_TO_TARGET && _destanation_point != null && proc > 0.4f) {
                    boom(scene, angle, get_position());
                    _weapon_count -= 1;
                }



            } else {
                // идём справа налево
                float angle = 330 + -120 * proc;

                // Right to left the angle runs 330 down to 210, the same arc traced the other way.
                float x =(float) (center_point.x + circle_radius * Math.cos(Math.toRadians(angle)));
                float y =(float) (center_point.y + circle_radius * Math.sin(Math.toRadians(angle)));
                move_to(new PointF(x,y), 0);

                angle += 90;
                rotate_to(angle, 0);

                if (_plane_state == PLANE_STATE_MOVE_TO_TARGET && _destanation_point != null && proc > 0.4f) {
                    // The bomb angle is the tangent turned by 180 degrees for this direction.
                    boom(scene, angle - 180, get_position());
                    _weapon_count -= 1;
                }
            }

            // Exact equality is reachable thanks to the clamp; select_target resets
            // circle_time_start, so the next arc starts again at proc 0.
            if (proc == 1) {
                // change direction
                _move_vector *= -1;
                select_target((Game_level_scene) scene);
            }

        }
    }

    public void boom(Scene scene, float angle,  PointF pos) {
        // создаём бомбу
        Enemy_air_bomb bomb = new Enemy_air_bomb(pos, angle % 360, scene.get_scene_time());
        // Needs a non-null destination; update_state calls boom only when one is set.
        bomb.fly_to_target(_destanation_point.x, _destanation_point.y, scene);
        ((Game_level_scene) scene).add_enemy_object_to_scene(bomb);
        _plane_state = PLANE_STATE_MOVE_OUT_OF_TARGET;
    }

    public PointF get_end_part(PointF pos, float angle) {
        // Point one unit from pos along the heading, with negative length; hit tests use the
        // segment from pos to it.
        return new Vector2D(pos).move_coords_by_angle_and_length(angle, -1.f).toPointF();
    }

    /**
     * Проверяет, попадает ли текущий объект в зону действия взрыва
     */
    @Override
    public boolean check_object_inside_explotion(PointF explotion_center, float r) {
        PointF p = get_position();
        PointF p1, p2;
        p1 = p;
        p2 = get_end_part(p, get_rotation_angle());
        // Blast test checks the circle against the segment from the position to the end part.
        boolean intersection = IPfunc.circleLineIntersect(p2.x,p2.y ,p1.x,p1.y,
                explotion_center.x, explotion_center.y, r);
        if (intersection ) {
            Log.d(TAG, "check_object_inside_explotion: ");
            Log.d(TAG, "p = " + p);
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
        PointF p1, p2;
        p1 = p;
        p2 = get_end_part(p, get_rotation_angle());
        boolean intersection;
        PointF point_of_intersection = IPfunc.checkIntersection(p1, p2, a, b);

        intersection = point_of_intersection != null;
        return intersection;
    }

    /**
     * Вызывается при смерти объекта
     */
    @Override
    public void shutdown(Scene scene, boolean no_points, boolean no_effects) {
        super.shutdown(scene, no_points, no_effects);
        // Stops only a stream that select_target actually started.
        if (sound_stream_id > 0) {
            Tsound_lib.get(scene.get_context()).stop_sound(sound_stream_id);
        }
        Log.d(TAG, "Enemy_plne_f22 shutdown ");
        // The tail blast is added only when no_effects is false.
        if (!no_effects) {
            PointF pos = new Vector2D(get_position()).move_coords_by_angle_and_length(get_rotation_angle(), -0.5f).toPointF();
            Boom1 boom = new Boom1(pos, (float) (Math.random() * 1.f + 0.5), (int) (Math.random() * 500 + 400), scene);
            scene.add_object(boom);
        }
        // The shooter is null if fly_to_target never ran.
        if (shooter != null) {
            shooter.die();
        }
    }

    @Override
    public void shutdown_animation(Scene scene) {

    }

    @Override
    public void Render(IP_Renderer renderer) {
        if (is_ready_to_die_flag()) return;
        // Before the first arc starts, the plane stays invisible.
        if (_plane_state == PLANE_STATE_WAIT) return;
        int animation_frame = 0;

        // system_time / 1e6 / 3000 * 180 makes the sine angle grow 180 degrees per 3e9 of
        // system_time, so |sin| repeats every 3e9; e.g. a quarter cycle gives t1 = 0.707 and frame
        // 12, and frame 18 needs t1 exactly 1.
        double t1 = Math.abs(Math.sin(Math.toRadians(system_time / 1000000L / 3000.f * 180.f)));
        animation_frame = (int)(t1 * 18.0);


        PointF pos = get_position();
        float angle = get_rotation_angle();
        PointF scale = get_scale();

        // The renderer entry for this class must be an Enemy_plane_f22_2D.
        Enemy_plane_f22_2D obj2d = (Enemy_plane_f22_2D) renderer.get_object(get_object_2D());
        obj2d.draw_animation(renderer, pos.x,pos.y, angle, scale.x,scale.y, get_alpha(), animation_frame);

    }
    @Override
    public int get_cost() {
        return 15;
    }
}

/*
 * Homing rocket that turns toward a destination at a limited rate, flies straight once aligned,
 * and on arrival damages the first city or air defence that contains its position. fly_to_target
 * must set dest before the first update, since update measures distance to it on every call.
 * update steers and moves in steps of at least 0.05 units, and Render skips the rocket once it is
 * marked to die. For blast checks the rocket is a one-unit segment along its heading.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_rocket_tomahawk_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Vector2D;

public class Enemy_rocket extends GameObject {
    private static final String TAG = "iplus32";
    /**
     * Scene time of the last move; update resets it only when it actually moves.
     */
    long s_time = 0;
    float _speed = 1.f;
    /**
     * Largest turn applied in a single step.
     */
    int _rotatiion_speed = 1;
    /**
     * Set once the remaining turn fits in one step; after that the heading never changes again.
     */
    boolean target_angle_rich = false;
    Vector2D dest = null;

    public Enemy_rocket(PointF point, float angle, long system_time) {
        super(point, new PointF(1, 0.5f), system_time);
        rotate_to(angle, 0);
        s_time = system_time;
    }

    @Override
    public Class get_object_2D() {
        return Enemy_rocket_tomahawk_2D.class;
    }

    public void fly_to_target(float x, float y, Scene scene) {
        dest = new Vector2D(x, y);
        new Vector2D(get_position()).move_coords_by_angle_and_length(get_rotation_angle(), -1.f);
    }

    public void boom(Scene scene) {
        Log.d(TAG, "boom: DIE");
        Game_level_scene level_scene = (Game_level_scene) scene;
        PointF pos = get_position();

        boolean city_underhit = false;
        // Cities are checked first and the first one containing the position takes the hit; air
        // defences are checked only if no city was hit.
        for (int i = 0; i < level_scene._cities.length; i++) {
            Complex_City city = level_scene._cities[i];
            if (city.check_point_inside(pos)) {
                city.boom(scene);
                city_underhit = true;
                break;
            }
        }
        if (!city_underhit) {
            // raketa pala ne v gorod, tgo posmotrim pal ili net V PVO
            for (int i = 0; i < level_scene._air_defences.length; i++) {
                AirDefense gun = level_scene._air_defences[i];
                if (gun.check_point_inside(pos)) {
                    gun.boom(scene);
                    break;
                }
            }
        }
        // The rocket dies whether or not anything was hit.
        die();
    }

    @Override
    public void update(Scene scene) {
        if (is_ready_to_die_flag()) return;

        Vector2D pos = new Vector2D(get_position());
        // dest must be non-null here, so fly_to_target has to run before the first update.
        double target_dist = dest.length(pos);

        // Within 0.5 units of dest counts as arrival.
        if (target_dist < 0.5) {
            boom(scene);
            return;
        }

        // Below y = -6 the rocket is removed without any blast.
        if (pos.y() < -6.0f) {
            die();
            return;
        }

        // Worked example: speed 1 with 3e7 elapsed gives 0.03, below 0.05, so it returns without
        // resetting s_time and the time keeps adding up; at 6e7 it moves 0.06.
        float sh = _speed * (scene.get_scene_time() - s_time) / 1e9f;
        if (sh < 0.05f) return;

        s_time = scene.get_scene_time();

        // The reference point lies one unit from pos along the heading, with negative length, so
        // together with pos it marks the heading line; the sign of the doubled triangle area says
        // which side of that line dest lies on.
        if (!target_angle_rich) {
            // вектор движения
            Vector2D vector_of_move = new Vector2D(pos).move_coords_by_angle_and_length(get_rotation_angle(), -1.f);
            // смотрим, с какой стороны цель
            float side = IPfunc.triangle_area_2(pos.toPointF(), vector_of_move.toPointF(), dest.toPointF());

            // угол поворота
            float angle = _rotatiion_speed;
            // Remaining turn: the angle between the heading line and the line from pos to dest.
            float angle2 = IPfunc.angleBetween2Lines(vector_of_move.toPointF(), pos.toPointF(), pos.toPointF(), dest.toPointF());
            // Worked example: with 0.4 left, below the step of 1, the rocket turns just 0.4 and
            // locks its heading.
            if (angle > angle2) {
                target_angle_rich = true;
                angle = angle2;
            }

            // A negative side adds to the angle, otherwise it subtracts.
            if (side<0) {
                // несем обект по часовой
                rotate_to(get_rotation_angle() + angle , 0);
            } else {
                rotate_to(get_rotation_angle() - angle, 0);
            }
        }

        // Advances sh units along the updated heading.
        Vector2D B = pos.move_coords_by_angle_and_length(get_rotation_angle(), sh);
        move_to(B.toPointF(), 0);
    }

    public PointF get_end_part(PointF pos, float angle) {
        return new Vector2D(pos).move_coords_by_angle_and_length(angle, -1.f).toPointF();
    }

    /**
     * Проверяет, попадает ли текущий объект в зону действия взрыва
     */
    public boolean check_object_inside_explotion(PointF explotion_center, float r) {
        PointF p = get_position();
        PointF p1, p2;
        p1 = p;
        // Blast test uses the segment from the position to one unit along the heading, with
        // negative length.
        p2 = get_end_part(p, get_rotation_angle());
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

    @Override
    public void Render(IP_Renderer renderer) {
        if (is_ready_to_die_flag()) return;

        // Not drawn once marked to die, even before removal.
        super.Render(renderer);
    }
}

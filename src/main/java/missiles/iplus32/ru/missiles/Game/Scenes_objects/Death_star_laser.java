/*
 * Draws a charging laser in which eight beams run from points on a circle around the start
 * position to a focus point just ahead of it, and a ninth beam runs from the target to that focus.
 * set_process sets how many of these nine beams Render shows, in list order. When all nine are
 * visible, glowing particles also stream along the final beam. move_target_x retargets the final
 * beam and recomputes the focus point.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Death_star_laser_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.Death_star_laser_points_2D;
import missiles.iplus32.ru.missiles.Vector2D;

public class Death_star_laser extends GameObject {

    private static final String TAG = "iplus32";

    private PointF _target;

    private float _radius;
    private ArrayList<PointF> points;

    private PointF power_point;
    /**
     * How many beams are visible; values above the point count are clamped in Render.
     */
    private int process = 0;

    Death_star_laser_points_2D laser_points;

    public Death_star_laser(PointF _from, float radius, PointF to, Scene s) {
        super(_from, new PointF(1, 1), s.get_scene_time());
        _target = to;
        _radius = radius;

        laser_points = new Death_star_laser_points_2D(new float[]{0, 1, 0, 1}, new float[]{0, 1, 0, 0});
        // Focus point moved 0.03 along the line from the start toward the target; every beam ends
        // here.
        power_point = new Vector2D(_from).moveTo(new Vector2D(to), 0.03f).toPointF();

        points = new ArrayList<PointF>();
        // eight points on a circle around the origin, then the target
        for (int i = 0; i < 8; i++) {
            double angle = i * 45f;
            // Angle 0 lies at (x, y + radius) and 90 degrees at (x + radius, y), so the circle is
            // walked using sin for x and cos for y.
            PointF p = new PointF((float) (_from.x + Math.sin(Math.toRadians(angle)) * _radius),
                    (float) (_from.y + Math.cos(Math.toRadians(angle)) * _radius));

            points.add(p);

        }
        points.add(to);
    }

    public void set_process(int p) {
        process = p;
    }

    @Override
    public Class get_object_2D() {
        return Death_star_laser_2D.class;
    }

    @Override
    public void Render(IP_Renderer IP_r) {
        PointF position = get_position();
        PointF scale = get_scale();

        int max = Math.min(process, points.size());

        for (int i = 0; i < max; i++) {
            Death_star_laser_2D laser_2D = (Death_star_laser_2D) IP_r.get_object(get_object_2D());
            PointF p = points.get(i);
            // The last flag is true only for the ninth beam, the one from the target.
            laser_2D.draw(IP_r, p, power_point, i + 1 == points.size());
        }

        if (max == points.size()) {
            // Milliseconds scaled so t cycles 0 to 999 every 200 ms. For example, 100 ms into a
            // cycle gives t = 500.
            int t = (int) (System.nanoTime() / 1000000L / 200f * 1000 % 1000);

            Vector2D v_point = new Vector2D(points.get(max - 1));
            Vector2D v_power_point = new Vector2D(power_point);

            PointF p[] = new PointF[10];

            for (int i = 0; i < p.length; i++) {
                // Ten particles sit at tenths of the way from the target to the focus. Each is
                // pulled back by up to 0.1 as t grows, so the row appears to flow and repeats
                // every 200 ms.
                p[i] = v_point.moveTo(v_power_point, (i / 10f) - (t / 1000f) * 0.1f).toPointF();
                laser_points.draw(IP_r, p[i]);
            }

        }
    }

    public void move_target_x(PointF p) {
        // Changes the stored last point in place. That PointF is the same object passed as the
        // target to the constructor, so the caller's point changes too.
        points.get(points.size()-1).set(p);
        power_point = new Vector2D(get_position()).moveTo(new Vector2D(p), 0.03f).toPointF();
    }
}

/*
 * Schedules two bombers at random times and two waves of twenty rockets, 42 enemies in all.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_H_002 extends Level {


    public Level_H_002(Scene _scene) {
        super(_scene);
    }

    @Override
    public void initialisation(Scene _scene, PointF[] main_point1, PointF[] main_point2) {

        Math.random();
        PointF begin = new PointF(
                (float)(-8.0f + Math.random() * 16.0f),
                (float)(8.0f + Math.random() * 2.0f)
        );
        begin.set(0, 0);

        // The cast truncates 1000 plus a random part below 5000 to a whole number before the long
        // multiply, so the time is a multiple of 1,000,000 from 1,000,000,000 up to 5,999,000,000.
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, _scene, (long) (1000 + Math.random() * 5000) * 1000000);
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, _scene, (long) (1000+ Math.random() *  5000) * 1000000);

        for (int j = 0; j < 2; j++)
        {
            // Waves start at 0 and at 5,000,000,000, so rockets in one wave share a single start
            // time.
            long new_object_time = (long) (j * 5000) * 1000000;
            for (int i = 0; i < 20; i++) {
                PointF point = new PointF(
                        (float)(-8.0f + Math.random() * 16.0f),
                        (float)(8.0f + Math.random() * 2.0f)
                );
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, _scene, new_object_time);
            }
        }
    }
}

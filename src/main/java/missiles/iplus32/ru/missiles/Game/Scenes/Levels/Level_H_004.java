/*
 * Schedules three fighters, two bombers and four drones at random times, then two waves in which
 * each of twenty iterations adds one rocket at the wave time and one rocket of a second class at a
 * random offset after it. That gives 40 of each rocket class plus nine aircraft.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_H_004 extends Level {


    public Level_H_004(Scene _scene) {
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

        // The aircraft times here are scaled by 100000, so they run from 100,000,000 to
        // 599,900,000 in steps of 100,000, ahead of the second rocket wave at 5,000,000,000.
        add_enemy_to_level_on_start(Enemy_plane_f22.class, _scene, (long) (1000 + Math.random() * 5000) * 100000);
        add_enemy_to_level_on_start(Enemy_plane_f22.class, _scene, (long) (1000+ Math.random() *  5000) * 100000);
        add_enemy_to_level_on_start(Enemy_plane_f22.class, _scene, (long) (1000+ Math.random() *  5000) * 100000);

        add_enemy_to_level_on_start(Enemy_plane_b52h.class, _scene, (long) (1000 + Math.random() * 5000) * 100000);
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, _scene, (long) (1000+ Math.random() *  5000) * 100000);

        add_enemy_to_level_on_start(Enemy_dron.class, _scene, (long) (1000 + Math.random() * 5000) * 100000);
        add_enemy_to_level_on_start(Enemy_dron.class, _scene, (long) (1000+ Math.random() *  5000) * 100000);

        add_enemy_to_level_on_start(Enemy_dron.class, _scene, (long) (1000 + Math.random() * 5000) * 100000);
        add_enemy_to_level_on_start(Enemy_dron.class, _scene, (long) (1000+ Math.random() *  5000) * 100000);

        for (int j = 0; j < 2; j++)
        {
            // Wave start is 0 or 5,000,000,000 and is shared by the first rocket class in that
            // wave.
            long new_object_time = (long) (j * 5000) * 1000000;
            for (int i = 0; i < 20; i++) {
                PointF point = new PointF(
                        (float)(-8.0f + Math.random() * 16.0f),
                        (float)(8.0f + Math.random() * 2.0f)
                );
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, _scene, new_object_time);
                // The second rocket class is offset by a random amount below 5,000,000,000, so a
                // rocket in wave 0 can start up to where wave 1 begins and one in wave 1 up to
                // 10,000,000,000. The sum is formed in double and then truncated to long.
                add_enemy_to_level_on_start(Enemy_rocket_3div.class, _scene, (long) (new_object_time + Math.random() * 5000000000.0f));
            }
        }
    }
}

/*
 * Schedules two bombers and four drones at independent random times, then two waves of twenty
 * rockets. The rocket waves have fixed times, while the aircraft fall anywhere in their random
 * window and may arrive between or after waves.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_H_003 extends Level {


    public Level_H_003(Scene _scene) {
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

        // Each call draws its own time between 1,000,000,000 and 5,999,000,000 in steps of
        // 1,000,000, so aircraft of the same class do not arrive together.
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, _scene, (long) (1000 + Math.random() * 5000) * 1000000);
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, _scene, (long) (1000+ Math.random() *  5000) * 1000000);

        add_enemy_to_level_on_start(Enemy_dron.class, _scene, (long) (1000 + Math.random() * 5000) * 1000000);
        add_enemy_to_level_on_start(Enemy_dron.class, _scene, (long) (1000+ Math.random() *  5000) * 1000000);

        add_enemy_to_level_on_start(Enemy_dron.class, _scene, (long) (1000 + Math.random() * 5000) * 1000000);
        add_enemy_to_level_on_start(Enemy_dron.class, _scene, (long) (1000+ Math.random() *  5000) * 1000000);

        for (int j = 0; j < 2; j++)
        {
            // Wave start is 0 for j = 0 and 5,000,000,000 for j = 1; all twenty rockets in a wave
            // are handed the same time.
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

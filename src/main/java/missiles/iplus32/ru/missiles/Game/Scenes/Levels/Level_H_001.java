/*
 * Schedules six waves of ten rockets each, 60 in all, using one rocket class and fixed wave start
 * times.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_H_001 extends Level {


    public Level_H_001(Scene _scene) {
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
        for (int j = 0; j < 6; j++)
        {
            // Wave j starts at j * 5000 * 1000000, so 0 up to 25,000,000,000. The product is
            // formed in long arithmetic, because 25,000,000,000 would overflow an int.
            long new_object_time = (long) (j * 5000) * 1000000;
            for (int i = 0; i < 10; i++) {
                PointF point = new PointF(
                        (float)(-8.0f + Math.random() * 16.0f),
                        (float)(8.0f + Math.random() * 2.0f)
                );
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, _scene, new_object_time);
            }
        }
    }
}

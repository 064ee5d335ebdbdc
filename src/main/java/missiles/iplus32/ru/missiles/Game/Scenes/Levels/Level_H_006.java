/*
 * Schedules the same aircraft and three-class rocket waves as the previous level, plus four UFOs
 * that all share one random start time. That shared time is drawn once, before any other random
 * values, and reused for every UFO call, so the four arrive together.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_air_bomb;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_ufo;

public class Level_H_006 extends Level {


    public Level_H_006(Scene _scene) {
        super(_scene);
    }

    @Override
    public void initialisation(Scene _scene, PointF[] main_point1, PointF[] main_point2) {

        // Drawn once and reused below, so all four UFOs get the same time, a multiple of 1,000,000
        // between 1,000,000,000 and 5,999,000,000.
        long ufo_time = (long)(1000 + Math.random() * 5000) * 1000000;
        PointF begin = new PointF(
                (float)(-8.0f + Math.random() * 16.0f),
                (float)(8.0f + Math.random() * 2.0f)
        );
        begin.set(0, 0);
        // Unlike the UFOs, each aircraft call draws its own time.
        add_enemy_to_level_on_start(Enemy_plane_f22.class, _scene, (long) (1000 + Math.random() * 5000) * 1000000);
        add_enemy_to_level_on_start(Enemy_plane_f22.class, _scene, (long) (1000+ Math.random() *  5000) * 1000000);
        add_enemy_to_level_on_start(Enemy_plane_f22.class, _scene, (long) (1000+ Math.random() *  5000) * 1000000);

        add_enemy_to_level_on_start(Enemy_plane_b52h.class, _scene, (long) (1000 + Math.random() * 5000) * 1000000);
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, _scene, (long) (1000+ Math.random() *  5000) * 1000000);

        add_enemy_to_level_on_start(Enemy_dron.class, _scene, (long) (1000 + Math.random() * 5000) * 1000000);

        // The four calls pass the identical ufo_time value, so adding or removing a call changes
        // only the number of UFOs, not their timing.
        add_enemy_to_level_on_start(Enemy_ufo.class, _scene, ufo_time);

        add_enemy_to_level_on_start(Enemy_ufo.class, _scene, ufo_time);

        add_enemy_to_level_on_start(Enemy_ufo.class, _scene, ufo_time);

        add_enemy_to_level_on_start(Enemy_ufo.class, _scene, ufo_time);

        for (int j = 0; j < 2; j++)
        {
            // Waves start at 0 and at 5,000,000,000. Each of the twenty iterations adds a rocket
            // at that time and two more enemies at their own random offsets below 5,000,000,000,
            // giving 120 wave enemies in all.
            long new_object_time = (long) (j * 5000) * 1000000;
            for (int i = 0; i < 20; i++) {
                PointF point = new PointF(
                        (float)(-8.0f + Math.random() * 16.0f),
                        (float)(8.0f + Math.random() * 2.0f)
                );
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, _scene, new_object_time);
                add_enemy_to_level_on_start(Enemy_rocket_3div.class, _scene, (long) (new_object_time + Math.random() * 5000000000.0f));
                add_enemy_to_level_on_start(Enemy_air_bomb.class, _scene, (long) (new_object_time + Math.random() * 5000000000.0f));
            }
        }
    }
}

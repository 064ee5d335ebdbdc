/*
 * Builds one level's enemies in initialisation through the inherited add_enemy_to_level_on_start.
 * Three Enemy_plane_f22, two Enemy_plane_b52h and one Enemy_dron get independent random times.
 * Four Enemy_ufo and two Enemy_death_star share a single random time. Then 40 Enemy_rocket_3div
 * are spread over two waves of 20.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_death_star;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_ufo;

public class Level_H_008 extends Level {

    public Level_H_008(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] level_rectangle, PointF[] level_island_rectangle) {

        // Drawn once so that every Enemy_ufo and Enemy_death_star call receives the identical
        // value. The cast truncates before the multiply, giving a multiple of 1,000,000 from
        // 1,000,000,000 to 5,999,000,000.
        long time = (long) (1000 + Math.random() * 5000) * 1000000L;
        PointF start_position = new PointF((float) ((Math.random() * 16) - 8), (float) ((Math.random() * 2) + 8));
        start_position.set(0, 0);

        // self
        add_enemy_to_level_on_start(Enemy_plane_f22.class, scene, (long) (1000 + Math.random() * 5000) * 1000000L);
        // Each aircraft call draws separately in that same range, so their values differ from one
        // another and from the shared one.
        add_enemy_to_level_on_start(Enemy_plane_f22.class, scene, (long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_plane_f22.class, scene, (long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_dron.class, scene, (long) (1000 + Math.random() * 5000) * 1000000L);

        add_enemy_to_level_on_start(Enemy_ufo.class, scene, time);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene, time);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene, time);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene, time);
        add_enemy_to_level_on_start(Enemy_death_star.class, scene, time);
        add_enemy_to_level_on_start(Enemy_death_star.class, scene, time);

        // wave
        for (int wave = 0; wave < 2; wave++) {
            for (int n = 0; n < 20; n++) {
                PointF pointf = new PointF((float) ((Math.random() * 16) - 8), (float) ((Math.random() * 2) + 8));
                // 5000 * 1000000L is evaluated as long, so the wave base of 5,000,000,000 does not
                // overflow int. Wave 0 yields [0, 5,000,000,000) and wave 1 yields [5,000,000,000,
                // 10,000,000,000). For example, wave 1 with random 0.2 gives 6,000,000,000.
                add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, (long) (wave * (5000 * 1000000L) + Math.random() * (1000000L * 5000)));
            }
        }
    }
}

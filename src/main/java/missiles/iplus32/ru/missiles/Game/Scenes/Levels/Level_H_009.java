/*
 * Builds one level's enemies in initialisation through the inherited add_enemy_to_level_on_start.
 * Three Enemy_plane_f22, two Enemy_plane_b52h and one Enemy_dron get independent random times.
 * Four Enemy_ufo and three Enemy_death_star share one random time. Then 40 Enemy_rocket_3div are
 * spread across two waves.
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

public class Level_H_009 extends Level {

    public Level_H_009(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] level_rectangle, PointF[] level_island_rectangle) {

        // A single draw reused by the seven Enemy_ufo and Enemy_death_star calls below. The (long)
        // cast applies before the multiply, so the value is a multiple of 1,000,000 between
        // 1,000,000,000 and 5,999,000,000.
        long time = (long) (1000 + Math.random() * 5000) * 1000000L;
        PointF start_position = new PointF((float) ((Math.random() * 16) - 8), (float) ((Math.random() * 2) + 8));
        start_position.set(0, 0);

        // self
        add_enemy_to_level_on_start(Enemy_plane_f22.class, scene, (long) (1000 + Math.random() * 5000) * 1000000L);
        // Every aircraft call makes its own draw in the same 1,000,000,000–5,999,000,000 range,
        // independent of the shared time.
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
        add_enemy_to_level_on_start(Enemy_death_star.class, scene, time);

        // wave
        for (int wave = 0; wave < 2; wave++) {
            for (int n = 0; n < 20; n++) {
                PointF pointf = new PointF((float) ((Math.random() * 16) - 8), (float) ((Math.random() * 2) + 8));
                // The long literal keeps wave * 5,000,000,000 in long arithmetic. Each rocket adds
                // its own offset in [0, 5,000,000,000), so wave 0 covers [0, 5e9) and wave 1
                // covers [5e9, 1e10). For example, wave 0 with random 0.9 gives 4,500,000,000.
                add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, (long) (wave * (5000 * 1000000L) + Math.random() * (1000000L * 5000)));
            }
        }
    }
}

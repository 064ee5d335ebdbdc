/*
 * Builds the enemy line-up for one level: initialisation passes each enemy class, the scene and a
 * time value to the inherited add_enemy_to_level_on_start. Six aircraft each draw their own random
 * time. Four Enemy_ufo and one Enemy_death_star all share one drawn value. Two waves then each add
 * 20 Enemy_rocket_tomahawk, 20 Enemy_rocket_3div and 20 Enemy_air_bomb.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_air_bomb;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_death_star;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_ufo;

public class Level_H_007 extends Level {
    public Level_H_007(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] level_rectangle, PointF[] level_island_rectangle) {

        // Drawn once so that all five calls in the Enemy_ufo group get the same value. The (long)
        // cast truncates 1000 + random*5000 to a whole 1000–5999 before the multiply. For example,
        // random 0.5 gives 3500 * 1000000 = 3,500,000,000.
        long time = (long) (1000 + Math.random() * 5000) * 1000000L;
        PointF start_position = new PointF((float) ((Math.random() * 16) - 8), (float) ((Math.random() * 2) + 8));
        start_position.set(0, 0);

        // self
        add_enemy_to_level_on_start(Enemy_plane_f22.class, scene, (long) (1000 + Math.random() * 5000) * 100000L);
        // Each of these six calls draws a fresh value but scales it by 100000L, not 1000000L.
        // Their values therefore lie between 100,000,000 and 599,900,000, a tenth of the range
        // used for the shared time.
        add_enemy_to_level_on_start(Enemy_plane_f22.class, scene, (long) (1000 + Math.random() * 5000) * 100000L);
        add_enemy_to_level_on_start(Enemy_plane_f22.class, scene, (long) (1000 + Math.random() * 5000) * 100000L);
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (1000 + Math.random() * 5000) * 100000L);
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (1000 + Math.random() * 5000) * 100000L);
        add_enemy_to_level_on_start(Enemy_dron.class, scene, (long) (1000 + Math.random() * 5000) * 100000L);

        add_enemy_to_level_on_start(Enemy_ufo.class, scene, time);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene, time);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene, time);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene, time);
        add_enemy_to_level_on_start(Enemy_death_star.class, scene, time);

        // wave
        for (int wave = 0; wave < 2; wave++) {
            for (int n = 0; n < 20; n++) {
                // The base is 0 for wave 0 and 5,000,000,000 for wave 1. Reassigning time here
                // comes after the Enemy_ufo group has already used the earlier value.
                time = wave * 5000L * 1000000L;
                PointF pointf = new PointF((float) ((Math.random() * 16) - 8), (float) ((Math.random() * 2) + 8));
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, time);
                // Enemy_rocket_3div and Enemy_air_bomb get the wave base plus their own offset in
                // [0, 5,000,000,000). Wave 1 values therefore run from 5,000,000,000 to just under
                // 10,000,000,000, while Enemy_rocket_tomahawk gets the base exactly.
                add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, (long) (time + Math.random() * (1000000L * 5000)));
                add_enemy_to_level_on_start(Enemy_air_bomb.class, scene, (long) (time + Math.random() * (1000000L * 5000)));
            }
        }
    }
}

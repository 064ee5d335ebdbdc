/*
 * Builds a level whose initialisation passes four Enemy_dron to the inherited
 * add_enemy_to_level_on_start, each with its own random time value.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;

public class Level_M_002 extends Level {
    public Level_M_002(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] level_rectangle, PointF[] level_island_rectangle) {
        Math.random();
        PointF start_position = new PointF((float) ((Math.random() * 16) - 8), (float) ((Math.random() * 2) + 8));
        start_position.set(0, 0);

        // self
        add_enemy_to_level_on_start(Enemy_dron.class, scene, (long) (1000 + Math.random() * 5000) * 1000000L);
        // Each call draws separately: (long)(1000 + random*5000) gives a whole 1000–5999, which is
        // then multiplied by 1000000L. For example, random 0.25 gives 2250 * 1000000 =
        // 2,250,000,000.
        add_enemy_to_level_on_start(Enemy_dron.class, scene, (long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_dron.class, scene, (long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_dron.class, scene, (long) (1000 + Math.random() * 5000) * 1000000L);

        // wave
        for (int wave = 0; wave < 5; wave++) {
        }
    }
}

/*
 * Builds a level with two Enemy_plane_b52h at independently drawn times and five Enemy_air_bomb
 * that share one drawn time. Both are passed to the inherited add_enemy_to_level_on_start.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_air_bomb;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;

public class Level_M_001 extends Level {
    public Level_M_001(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] level_rectangle, PointF[] level_island_rectangle) {

        long time = (long) (1000 + Math.random() * 5000) * 1000000L;
        PointF start_position = new PointF((float) ((Math.random() * 16) - 8), (float) ((Math.random() * 2) + 8));
        start_position.set(0, 0);

        // self
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (1000 + Math.random() * 5000) * 1000000L);
        // A separate draw from the first plane, giving another multiple of 1,000,000 from
        // 1,000,000,000 to 5,999,000,000.
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (1000 + Math.random() * 5000) * 1000000L);

        // wave
        for (int wave = 0; wave < 5; wave++) {
            // time is never changed inside the loop, so all five bombs receive the identical value
            // drawn before the planes.
            add_enemy_to_level_on_start(Enemy_air_bomb.class, scene, time);
        }
    }
}

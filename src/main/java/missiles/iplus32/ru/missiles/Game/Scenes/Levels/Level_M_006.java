/*
 * Builds a level's enemies through the inherited add_enemy_to_level_on_start. Two
 * Enemy_plane_b52h, four Enemy_ufo and three Enemy_dron each draw their own random time. Five
 * waves then each add ten Enemy_rocket_tomahawk at one shared wave time.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_ufo;

public class Level_M_006 extends Level {

    public Level_M_006(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] level_rectangle, PointF[] level_island_rectangle) {
        Math.random();
        PointF start_position = new PointF((float) ((Math.random()*16)-8), (float) ((Math.random()*2)+8));
        start_position.set(0, 0);

        // self
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        // Each fixed enemy draws independently. (long)(1000 + random*5000) truncates to 1000–5999,
        // and multiplying by 1000000L gives values such as 4,000,000,000 for random 0.6.
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);

        add_enemy_to_level_on_start(Enemy_ufo.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);

        // The three Enemy_dron values come from separate draws, so they can differ by up to
        // 4,999,000,000.
        add_enemy_to_level_on_start(Enemy_dron.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_dron.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_dron.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);

        // wave
        for (int wave = 0; wave < 5; wave++) {
            for(int n = 0; n < 10; n++){
                PointF pointf = new PointF((float) ((Math.random()*16)-8), (float) ((Math.random()*2)+8));
                // The wave step here is 10000L * 1000000L = 10,000,000,000, double the spacing of
                // the three-wave levels. Wave 4 reaches 40,000,000,000, far inside the long range.
                // All ten rockets of a wave share that value.
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, wave * 10000L * 1000000L);
            }
        }
    }
}

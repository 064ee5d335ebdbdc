/*
 * Schedules five Enemy_rocket_tomahawk enemies, each with its own random delay of 1 to 6 s, so
 * they arrive staggered rather than together. Only index 0 of the enemies array is read.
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

//Enemy_rocket_tomahawk Enemy_rocket_3div Enemy_air_bomb Enemy_plane_b52h Enemy_plane_f22 Enemy_dron
public class Level_EMH_001_001 extends Level {
    public Level_EMH_001_001(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] spawn_points, PointF[] finish_points) {
        Class<?>[] enemies = {Enemy_rocket_tomahawk.class, Enemy_rocket_3div.class, Enemy_air_bomb.class, Enemy_plane_b52h.class, Enemy_plane_f22.class, Enemy_dron.class};
        // This is overwritten on every one of the five iterations, so the zero is never passed on.
        long delay = 0;
        for (int i = 0; i < 5; i++) {
            // A fresh draw for each rocket: whole milliseconds 1000–5999 times 1,000,000; for
            // example, random 0.4 gives 3000 ms, which is 3,000,000,000.
            delay = (long) (Math.random() * 5000 + 1000) * 1000000;
            add_enemy_to_level_on_start(enemies[0], scene, delay);
        }
    }
}

/*
 * Schedules fifteen Enemy_rocket_tomahawk enemies that all share one random delay of 1 to 6 s, so
 * the whole group enters at the same moment.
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

//Enemy_rocket_tomahawk Enemy_air_bomb Enemy_rocket_3div Enemy_plane_b52h Enemy_plane_f22 Enemy_dron
public class Level_EMH_002_001 extends Level {
    public Level_EMH_002_001(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] spawn_points, PointF[] finish_points) {
        Class<?>[] enemies = {Enemy_rocket_tomahawk.class, Enemy_air_bomb.class, Enemy_rocket_3div.class, Enemy_plane_b52h.class, Enemy_plane_f22.class, Enemy_dron.class};
        // Drawn once before the loop, unlike in Level_EMH_001_001, so all fifteen rockets get the
        // same value of 1000–5999 ms times 1,000,000.
        long delay = (long) (Math.random() * 5000 + 1000) * 1000000;
        for (int i = 0; i < 15; i++) {
            // enemies[0] is Enemy_rocket_tomahawk; no other entry of the array is read here.
            add_enemy_to_level_on_start(enemies[0], scene, delay);
        }
    }
}

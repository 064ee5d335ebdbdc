/*
 * Schedules fifteen Enemy_rocket_3div enemies, each at a random moment within 5 s after a shared
 * base delay of 1 to 6 s.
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
public class Level_EMH_003_002 extends Level {
    public Level_EMH_003_002(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] spawn_points, PointF[] finish_points) {
        Class<?>[] enemies = {Enemy_rocket_tomahawk.class, Enemy_air_bomb.class, Enemy_rocket_3div.class, Enemy_plane_b52h.class, Enemy_plane_f22.class, Enemy_dron.class};
        // Whole milliseconds 1000–5999 times 1,000,000, drawn once for the whole group.
        long delay = (long) (Math.random() * 5000 + 1000) * 1000000;
        for (int i = 0; i < 15; i++) {
            // Each rocket gets its own offset of 0–4999 ms; for example, base 2 s and random 0.3
            // give 3.5 s.
            long enemy_delay = (long) (Math.random() * 5000) * 1000000 + delay;
            // Index 2 in this array's order is Enemy_rocket_3div, so reordering the array changes
            // which enemy type spawns.
            add_enemy_to_level_on_start(enemies[2], scene, enemy_delay);
        }
    }
}

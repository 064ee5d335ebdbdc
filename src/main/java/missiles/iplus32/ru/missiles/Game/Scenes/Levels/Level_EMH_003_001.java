/*
 * Chooses once between Enemy_rocket_tomahawk and Enemy_air_bomb and schedules ten enemies of that
 * type. Each one comes at a random moment within 5 s after a shared base delay of 1 to 6 s.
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
public class Level_EMH_003_001 extends Level {
    public Level_EMH_003_001(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] spawn_points, PointF[] finish_points) {
        Class<?>[] enemies = {Enemy_rocket_tomahawk.class, Enemy_air_bomb.class, Enemy_rocket_3div.class, Enemy_plane_b52h.class, Enemy_plane_f22.class, Enemy_dron.class};
        // picks either the first or the second enemy type
        int add_enemy_to_level_index = (int) (Math.random() * (1.99f));
        long delay = (long) (Math.random() * 5000 + 1000) * 1000000;
        for (int i = 0; i < 10; i++) {
            // Adds 0–4999 whole milliseconds to the base, so the ten enemies spawn between the
            // base and base + 5 s.
            long enemy_delay = (long) (Math.random() * 5000) * 1000000 + delay;
            add_enemy_to_level_on_start(enemies[add_enemy_to_level_index], scene, enemy_delay);
        }
    }
}

/*
 * Picks one of six enemy types at random and schedules a single enemy of that type after 1 to 6 s.
 * The chosen index is written to the debug log before scheduling.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_air_bomb;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

//Enemy_plane_b52h Enemy_plane_f22 Enemy_dron Enemy_air_bomb Enemy_rocket_tomahawk Enemy_rocket_3div
public class Level_EMH_000 extends Level {
    public Level_EMH_000(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] spawn_points, PointF[] finish_points) {
        // Whole milliseconds 1000–5999, times 1,000,000.
        long delay = (long) (Math.random() * 5000 + 1000)  * 1000000;
        PointF pos = new PointF((float)(Math.random() * 16 - 8),(float)(Math.random()* 2 + 8));
        Class<?>[] enemies = {Enemy_plane_b52h.class, Enemy_plane_f22.class, Enemy_dron.class, Enemy_air_bomb.class, Enemy_rocket_tomahawk.class, Enemy_rocket_3div.class};
        // enemies.length - 0.01f is 5.99, so the cast gives 0 to 5; index 5 (Enemy_rocket_3div)
        // comes up only when random ≥ 5/5.99, about 16.5 % of the time, against about 16.7 % for
        // each other index.
        int add_enemy_to_level_index = (int) (Math.random() * (enemies.length - 0.01f));
        // For example, this logs "add_enemy_to_level_index = 3 of mass size = 6".
        Log.d("iplus32", "add_enemy_to_level_index = " + String.valueOf(add_enemy_to_level_index) + " of mass size = " + String.valueOf(enemies.length));
        add_enemy_to_level_on_start(enemies[add_enemy_to_level_index], scene, delay);
    }
}

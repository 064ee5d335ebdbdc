/*
 * Schedules two waves from one random base delay. Fifteen Enemy_rocket_tomahawk enemies are spread
 * 1 to 6 s past the base. Ten Enemy_air_bomb enemies are spread 1 to 6 s past a second base set 5
 * to 10 s later. Every bomb comes after every rocket.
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
public class Level_EMH_002_002 extends Level {
    public Level_EMH_002_002(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] spawn_points, PointF[] finish_points) {
        Class<?>[] enemies = {Enemy_rocket_tomahawk.class, Enemy_air_bomb.class, Enemy_rocket_3div.class, Enemy_plane_b52h.class, Enemy_plane_f22.class, Enemy_dron.class};
        // A base of 1000–5999 ms times 1,000,000; both waves are offset from it.
        long delay = (long) (Math.random() * 5000 + 1000) * 1000000;
        for (int i = 0; i < 15; i++) {
            // Each rocket adds its own 1000–5999 ms, so the rockets land between base + 1 s and
            // just under base + 6 s.
            long enemy_delay = (long) (Math.random() * 5000 + 1000) * 1000000 + delay;
            add_enemy_to_level_on_start(enemies[0], scene, enemy_delay);
        }
        // second wave starts 5-10 s after the first one's base delay
        long second_wave_delay = delay + (long) (Math.random() * 5000 + 5000) * 1000000;
        for (int i = 0; i < 10; i++) {
            // The bombs land between base + 6 s and base + 16 s; for example, base 3 s and second
            // base 10 s give bombs at 11–16 s.
            long enemy_delay = (long) (Math.random() * 5000 + 1000) * 1000000 + second_wave_delay;
            add_enemy_to_level_on_start(enemies[1], scene, enemy_delay);
        }
    }
}

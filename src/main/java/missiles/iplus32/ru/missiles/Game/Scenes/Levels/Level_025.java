/*
 * Schedules the enemies for one level. Thirty Enemy_rocket_tomahawk enemies and one
 * Enemy_plane_b52h share a single random start delay. Eight Enemy_rocket_3div enemies each get
 * their own delay, drawn below that shared one. Every enemy is registered through
 * add_enemy_to_level_on_start inside initialisation.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

//Enemy_rocket_3div Enemy_rocket_tomahawk Enemy_plane_b52h
public class Level_025 extends Level{
    public Level_025(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] spawn_points, PointF[] finish_points) {
        // The cast truncates to whole milliseconds 5000–9999 before multiplying by 1,000,000, so
        // delay runs from 5 s to just under 10 s in nanoseconds; the product fits easily in a
        // long.
        long delay = (long) (Math.random() * 5000 + 5000) * 1000000;
        PointF position;
        for(int i = 0;i < 5;i++){
            for(int u = 0;u < 6;u++){
                position = new PointF((float)(Math.random() * 16 - 8),(float)(Math.random()* 2 + 8));
                // All 5 × 6 = 30 tomahawks get the same delay, so they all enter together.
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, delay);
            }
        }
        for(int u = 0;u < 8;u++){
            // Each 3div delay lies in [1,000,000, delay + 1,000,000); for example, delay = 7 s and
            // random 0.5 give 3.5 s plus 1 ms.
            long rocket_delay = (long) (Math.random() * delay) + 1000000;
            position = new PointF((float)(Math.random() * 16 - 8),(float)(Math.random()* 2 + 8));
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, rocket_delay);
        }
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, delay);
    }
}

/*
 * Schedules twelve tomahawks in two groups on a growing delay, then one 3div rocket after them.
 * Two Enemy_plane_b52h and one UFO come on independent delays. The single delay variable is shared
 * and changed across both loops.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_ufo;

//Enemy_plane_b52h Enemy_rocket_3div Enemy_rocket_tomahawk Enemy_ufo
public class Level_030 extends Level {
    public Level_030(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] spawn_points, PointF[] finish_points) {
        long delay = (long) (Math.random() * 5000 + 5000) * 1000000;
        PointF position;
        for(int i = 0;i < 2;i++){
            for(int u = 0;u < 6;u++){
                // Cumulative steps put the first group at base + 0, 1, 3, 6, 10 and 15 s and the
                // second at +15, 16, 18, 21, 25 and 30 s, which leaves delay at base + 30 s.
                delay += u*1000L*1000000;
                position = new PointF((float)(Math.random() * 16 - 8),(float)(Math.random()* 2 + 8));
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, delay);
            }
        }
        // This loop runs once with u = 0 and adds nothing, so the single 3div lands at base + 30
        // s, together with the last tomahawk.
        for(int u = 0;u < 1;u++){
            delay += u*2000L*1000000;
            position = new PointF((float)(Math.random() * 16 - 8),(float)(Math.random()* 2 + 8));
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, delay);
        }
        // Independent draws of 5000–14999 ms times 1,000,000 place these three within the first 15
        // s, while the tomahawk groups run on to base + 30 s.
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (Math.random() * 10000 + 5000) * 1000000);
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (Math.random() * 10000 + 5000) * 1000000);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene, (long) (Math.random() * 10000 + 5000) * 1000000);
    }
}

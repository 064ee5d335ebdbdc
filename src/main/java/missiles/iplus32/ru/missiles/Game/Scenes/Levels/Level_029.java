/*
 * Schedules forty-two tomahawks in seven groups of six on a delay that keeps growing, then three
 * 3div rockets after them. Two Enemy_plane_b52h and two UFOs come on independent delays. The
 * single delay variable carries over from the tomahawk loops into the 3div loop, so the order of
 * the loops sets each rocket's time.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_ufo;

//Enemy_plane_b52h Enemy_rocket_3div Enemy_rocket_tomahawk Enemy_ufo
public class Level_029 extends Level {
    public Level_029(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] spawn_points, PointF[] finish_points) {
        long delay = (long) (Math.random() * 5000 + 5000) * 1000000;
        PointF position;
        // The outer loop repeats the inner step pattern seven times and never resets delay.
        for(int i = 0;i < 7;i++){
            for(int u = 0;u < 6;u++){
                // Within a group, u adds 0 to 5 s cumulatively, so the tomahawks come at +0, 1, 3,
                // 6, 10 and 15 s; each group raises delay by 15 s, so seven groups end at base +
                // 105 s.
                delay += u*1000L*1000000;
                position = new PointF((float)(Math.random() * 16 - 8),(float)(Math.random()* 2 + 8));
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, delay);
            }
        }
        for(int u = 0;u < 3;u++){
            // Starting from base + 105 s, the 3div rockets arrive at +105, +107 and +111 s.
            delay += u*2000L*1000000;
            position = new PointF((float)(Math.random() * 16 - 8),(float)(Math.random()* 2 + 8));
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, delay);
        }
        // The planes and UFOs each draw 5000–14999 ms times 1,000,000, so they can arrive while
        // tomahawks are still coming in.
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (Math.random() * 10000 + 5000) * 1000000);
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (Math.random() * 10000 + 5000) * 1000000);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene, (long) (Math.random() * 10000 + 5000) * 1000000);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene, (long) (Math.random() * 10000 + 5000) * 1000000);
    }
}

/*
 * Schedules thirty tomahawks at one shared random delay, three 3div rockets at 0, 2 and 6 s past
 * it, and four drones. Two drones reuse delay after the 3div loop has raised it, so they appear
 * with the last 3div. The other two drones take independent delays of 5–15 s.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

//Enemy_rocket_3div Enemy_rocket_tomahawk Enemy_dron
public class Level_028 extends Level{
    public Level_028(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] spawn_points, PointF[] finish_points) {
        long delay = (long) (Math.random() * 5000 + 5000) * 1000000;
        PointF position;
        for(int i = 0;i < 5;i++){
            for(int u = 0;u < 6;u++){
                position = new PointF((float)(Math.random() * 16 - 8),(float)(Math.random()* 2 + 8));
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, delay);
            }
        }
        for(int u = 0;u < 3;u++){
            // For u = 0, 1 and 2 this adds 0, 2 and 4 s, each time on top of the already raised
            // delay.
            delay += u*2000L*1000000;
            position = new PointF((float)(Math.random() * 16 - 8),(float)(Math.random()* 2 + 8));
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, delay);
        }
        // This runs after the loop, so with a base of 6 s this drone and the next one appear at 12
        // s.
        add_enemy_to_level_on_start(Enemy_dron.class, scene, delay);
        add_enemy_to_level_on_start(Enemy_dron.class, scene, delay);
        // An independent draw of 5000–14999 ms times 1,000,000; these two drones ignore delay.
        add_enemy_to_level_on_start(Enemy_dron.class, scene, (long) (Math.random() * 10000 + 5000) * 1000000);
        add_enemy_to_level_on_start(Enemy_dron.class, scene, (long) (Math.random() * 10000 + 5000) * 1000000);
    }
}

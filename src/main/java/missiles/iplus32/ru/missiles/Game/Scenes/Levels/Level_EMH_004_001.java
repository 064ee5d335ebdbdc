/*
 * Schedules 50 enemies for one level: five waves of five of a randomly chosen first type, then
 * five waves of five of the class at index 2. Each wave start moves forward by a random step, and
 * each enemy gets a small random offset inside its wave. Every resulting time goes to
 * add_enemy_to_level_on_start together with the class and the scene.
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

public class Level_EMH_004_001 extends Level {

    public Level_EMH_004_001(Scene scene) {
        super(scene);
    }

    public void initialisation(Scene scene, PointF[] region_spawn_enemy, PointF[] region_spawn_people) {
        Class[] clen_enemy = new Class[6];
        clen_enemy[0] = Enemy_rocket_tomahawk.class;
        clen_enemy[1] = Enemy_air_bomb.class;
        clen_enemy[2] = Enemy_rocket_3div.class;
        clen_enemy[3] = Enemy_plane_b52h.class;
        clen_enemy[4] = Enemy_plane_f22.class;
        clen_enemy[5] = Enemy_dron.class;

        // The cast truncates to a whole 1000 to 5999 before scaling by 1,000,000, and the first
        // wave adds another such step, so it opens at 2000 scaled units or later.
        long start_time = (long) (Math.random()*5000+1000)*1000000;
        // 1.99 times a value in [0,1) stays below 2, so this is 0 or 1 and fixes a single class
        // for all of the first five waves.
        int time_spawn_volnami = (int)(1.99f*Math.random());
        for(int i = 0; i < 5; i++) {
            start_time = start_time + (long) (Math.random()*5000+1000)*1000000;
            for (int k = 0; k < 5; k++) {
                // Offsets stay under 1000 scaled units while wave steps are at least 1000, so
                // waves never overlap.
                long accident_time = start_time + (long)(Math.random()*1000)*1000000;
                add_enemy_to_level_on_start(clen_enemy[time_spawn_volnami], scene, accident_time);
            }
        }
        for(int i = 0; i < 5; i++) {
            start_time = start_time + (long) (Math.random()*5000+1000)*1000000;
            for (int k = 0; k < 5; k++) {
                long accident_time = start_time + (long)(Math.random()*1000)*1000000;
                add_enemy_to_level_on_start(clen_enemy[2], scene, accident_time);
            }
        }

    }
}

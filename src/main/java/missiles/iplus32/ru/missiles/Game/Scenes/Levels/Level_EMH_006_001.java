/*
 * Schedules six groups of five enemies, one group per class, walking the table from index 5 down
 * to 0. Group bases therefore rise in the order Enemy_plane_f22, Enemy_plane_b52h, Enemy_dron,
 * Enemy_rocket_3div, Enemy_air_bomb, Enemy_rocket_tomahawk.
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

public class Level_EMH_006_001 extends Level {

    public Level_EMH_006_001(Scene scene) {
        super(scene);
    }

    public void initialisation(Scene scene, PointF[] region_spawn_enemy, PointF[] region_spawn_people) {
        Class[] clen_enemy = new Class[6];
        clen_enemy[0] = Enemy_rocket_tomahawk.class;
        clen_enemy[1] = Enemy_air_bomb.class;
        clen_enemy[2] = Enemy_rocket_3div.class;
        // This table orders its last three classes differently from levels 004 and 005: here index
        // 3 is Enemy_dron and index 5 is Enemy_plane_f22.
        clen_enemy[3] = Enemy_dron.class;
        clen_enemy[4] = Enemy_plane_b52h.class;
        clen_enemy[5] = Enemy_plane_f22.class;

        long start_time = (long) (Math.random()*5000+1000)*1000000;

        for(int i = 5; i >= 0; i--) {
            // The cast applies after the addition, so each step of 2000 to 6999 scaled units is
            // not rounded to a whole multiple of 1,000,000.
            start_time = (long) (start_time + (Math.random()*5000+2000)*1000000);
            // One time is shared by all five enemies of the group; offsets of up to 4999 can
            // exceed the next step of 2000, so two adjacent groups may appear in swapped order.
            long accident_time = start_time + (long)(Math.random()*5000)*1000000;
            for (int k = 0; k < 5; k++) {
                add_enemy_to_level_on_start(clen_enemy[i], scene, accident_time);
            }
        }
    }
}

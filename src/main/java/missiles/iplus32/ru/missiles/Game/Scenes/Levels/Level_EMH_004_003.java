/*
 * Schedules three enemies of the class at index 5, each at its own random time in one window that
 * opens after a random delay.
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

public class Level_EMH_004_003 extends Level {

    public Level_EMH_004_003(Scene scene) {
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

        // The opening is a whole 3000 to 7999 scaled by 1,000,000; adding the largest offset of
        // 9999 puts the latest possible enemy at 17998 scaled units.
        long start_time = (long) (Math.random()*5000+3000)*1000000;

        for (int k = 0; k < 3; k++) {
            long accident_time = start_time + (long)(Math.random()*10000)*1000000;
            // In this table order index 5 is Enemy_dron; later levels reorder the table, so the
            // same index there names a different class.
            add_enemy_to_level_on_start(clen_enemy[5], scene, accident_time);
        }
    }
}

/*
 * Schedules ten rounds of the class at index 2, where round n adds n enemies, 55 in all. Each
 * round's base sits 2000 scaled units after the previous one, and each enemy is jittered randomly
 * after its round's base.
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

public class Level_EMH_004_004 extends Level {

    public Level_EMH_004_004(Scene scene) {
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

        long start_time = (long) (Math.random()*5000+3000)*1000000;
        int t = 0;
        int num_spawn_enemy = 1;

        while(t<10){
            t++;
            // The base moves before any enemy of the round is placed, so round one already sits
            // 2000 units past the random opening and round ten sits 20000 past it.
            start_time += 2000000000;
        for (int k = 0; k < num_spawn_enemy; k++) {
            // The jitter of up to 9999 is far wider than the 2000 step, so enemies from
            // neighbouring rounds interleave rather than forming separate waves.
            long accident_time = start_time + (long)(Math.random()*10000)*1000000;
            add_enemy_to_level_on_start(clen_enemy[2], scene, accident_time);
        }
            num_spawn_enemy = num_spawn_enemy+1;
        }
    }
}

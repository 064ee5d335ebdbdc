/*
 * Sets up this level through add_enemy_to_level_on_start. It adds 25 tomahawk rockets in five
 * waves of five, two 3div rockets at fixed later times, and two f22 planes at random times after
 * the second 3div.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_011 extends Level {
    public Level_011(Scene scene){
        super(scene);
    }
    @Override
    public void initialisation(Scene scene, PointF[] out_planes, PointF[] out_3div_rockets){
        long time=0;

        // Only i sets the start time, so the five rockets of each pass share a time: 0,
        // 4,000,000,000, 8,000,000,000 and so on, up to 16,000,000,000.
        for (int i=0;i<5;i++){
            for (int j=0;j<5;j++){
                PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, i*4000*1000000L);
            }
        }
        time+=5000*1000000L;
        // The step grows with i: 0 on the first pass and 2000 × 1,000,000 on the second. The two
        // 3div rockets therefore start at 5,000,000,000 and 7,000,000,000.
        for (int i=0;i<2;i++){
            time+=i*2000*1000000L;
            PointF target = new PointF((float)(-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, time);
        }
        // The start is 7,000,000,000 plus a fresh random offset below 3,000,000,000, drawn
        // separately for each plane.
        add_enemy_to_level_on_start(Enemy_plane_f22.class, scene, (long) (time+Math.random()*3000000000L));
        add_enemy_to_level_on_start(Enemy_plane_f22.class, scene, (long) (time+Math.random()*3000000000L));

    }
}

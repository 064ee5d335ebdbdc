/*
 * Sets up this level through add_enemy_to_level_on_start. It adds ten tomahawk rockets in two
 * waves and then two drones at fixed later times.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_011_1 extends Level {
    public Level_011_1(Scene scene){
        super(scene);
    }
    @Override
    public void initialisation(Scene scene, PointF[] out_planes, PointF[] out_3div_rockets){
        long time=0;

        // Only the outer index sets the time, so five rockets start at 0 and five at 4000 ×
        // 1,000,000 = 4,000,000,000.
        for (int i=0;i<2;i++){
            for (int j=0;j<5;j++){
                PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, i*4000*1000000L);
            }
        }
        time+=5000*1000000L;
        // Time starts at 5,000,000,000 and gains i × 2,000,000,000 each pass. The two drones
        // therefore start at 5,000,000,000 and 7,000,000,000.
        for (int i=0;i<2;i++){
            time+=i*2000*1000000L;
            PointF target = new PointF((float)(-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
            add_enemy_to_level_on_start(Enemy_dron.class, scene, time);
        }


    }
}

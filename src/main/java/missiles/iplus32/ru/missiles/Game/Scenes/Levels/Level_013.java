/*
 * Sets up this level through add_enemy_to_level_on_start with six 3div rockets and no other
 * enemies. Their start times widen from 5,000,000,000 onward.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;

public class Level_013 extends Level {
    public Level_013(Scene scene){
        super(scene);
    }
    @Override
    public void initialisation(Scene scene, PointF[] out_planes, PointF[] out_3div_rockets){
        long time=0;

        for (int i=0;i<2;i++){
            for (int j=0;j<5;j++){
                PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
            }
        }
        time+=5000*1000000L;
        // The cumulative step i × 2,000,000,000 yields start times of 5, 7, 11, 17, 25 and 35
        // billion.
        for (int i=0;i<6;i++){
            time+=i*2000*1000000L;
            PointF target = new PointF((float)(-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, time);
        }


    }
}

/*
 * Sets up this level through add_enemy_to_level_on_start. It adds 25 tomahawk rockets at one
 * random time and six drones that start within three billion units after it.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_022 extends Level {
    public Level_022(Scene scene){
        super(scene);
    }
    @Override
    public void initialisation(Scene scene,  PointF[] out_planes, PointF[] out_3div_rockets){
        // With a lower bound of 0, the truncated base lies in 0..4,999,000,000. A random value of
        // 2345.7 gives 2,345,000,000.
        long time=(long) (0+Math.random()*5000)*1000000L;

        for (int i=0;i<5;i++){
            for (int j=0;j<5;j++){
                PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, time);
            }
        }
        for (int i=0;i<6;i++){
            // Each drone draws a separate offset in [0, 3,000,000,000), so the drones arrive
            // scattered after the rocket burst.
            add_enemy_to_level_on_start(Enemy_dron.class, scene, (long) (time + Math.random() * 3000 * 1000000L));
            PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
        }


    }
}

/*
 * Sets up this level through add_enemy_to_level_on_start. It adds 50 tomahawk rockets at one
 * random time, then four drones spread over the following three billion units.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_021 extends Level {
    public Level_021(Scene scene){
        super(scene);
    }
    @Override
    public void initialisation(Scene scene,  PointF[] out_planes, PointF[] out_3div_rockets){
        long time=(long) (5000+Math.random()*5000)*1000000L;

        for (int i=0;i<5;i++){
            for (int j=0;j<5;j++){
                PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
                // Each inner pass adds two rockets, so 5 × 5 × 2 = 50 tomahawks share the
                // truncated base time, which lies in 5,000,000,000..9,999,000,000.
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, time);
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, time);
            }
        }
        for (int i=0;i<4;i++){
            // Each drone starts at the base plus its own random offset below 3,000,000,000,
            // truncated to long.
            add_enemy_to_level_on_start(Enemy_dron.class, scene, (long) (time + Math.random() * 3000 * 1000000L));
        }


    }
}

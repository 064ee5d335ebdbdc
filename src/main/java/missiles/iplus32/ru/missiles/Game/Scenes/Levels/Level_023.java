/*
 * Sets up this level through add_enemy_to_level_on_start with ten drones and no other enemies,
 * bunched within one billion units after a random base time.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;

public class Level_023 extends Level {
    public Level_023(Scene scene){
        super(scene);
    }
    @Override
    public void initialisation(Scene scene,  PointF[] out_planes, PointF[] out_3div_rockets){
        // The cast truncates before scaling, so the base is a whole multiple of 1,000,000 in
        // 1,000,000,000..5,999,000,000.
        long time=(long) (1000+Math.random()*5000)*1000000L;

        for (int i=0;i<5;i++){
            for (int j=0;j<5;j++){
            }
        }
        for (int i=0;i<10;i++){
            // Each drone adds its own offset below 1,000,000,000 to the base.
            add_enemy_to_level_on_start(Enemy_dron.class, scene, (long) (time + Math.random() * 1000 * 1000000L));
        }


    }
}

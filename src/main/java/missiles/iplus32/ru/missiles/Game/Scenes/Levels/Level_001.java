/*
 * Queues three groups of Tomahawk rockets at offsets 0, 5000*1000000 and 10000*1000000 scene-time
 * units, with two calls per group.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_001 extends Level {

    public Level_001(Scene scene) {
        super( scene);
    }

    @Override
    public void initialisation(Scene scene,PointF[] targets, PointF[] targets_worked) {

        for(int group = 0;group<3;group++){
            for(int i = 0;i<2 ;i++){
                PointF startPointF = new PointF(
                        (float) (-8.0f + 16.0f * Math.random() ),
                        (float) (8.0f + 2.0f * Math.random())
                );

                // Each call queues 1 to 3 rockets depending on game mode, so mode 0 gives 6
                // rockets in total and mode 2 gives 18.
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, group*5000*1000000L );
            }


        }

    }
}

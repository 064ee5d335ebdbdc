/*
 * Queues five groups of five Tomahawk calls at offsets 4000*1000000 apart, then five 3div rocket
 * calls at increasingly spaced offsets.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_007 extends Level {

    public Level_007(Scene scene) {
        super( scene);
    }

    @Override
    public void initialisation(Scene scene,PointF[] targets, PointF[] targets_worked) {

        for(int group = 0;group<5;group++){
            //впуск ракет
            for(int i = 0;i<5 ;i++){
                PointF startPointF = new PointF(
                        (float) (-8.0f + 16.0f * Math.random() ),
                        (float) (8.0f + 2.0f * Math.random())
                );
                // Offsets run 0 to 16 billion units. In mode 0 this gives 25 Tomahawks.
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, group*4000*1000000L );
            }
        }
        long time = (5000 ) * 1000000L;
        for(int group = 0;group<5;group++){
            // Time accumulates group * 2000*1000000, so the 3div calls fall at 5, 7, 11, 17 and 25
            // billion units.
            time+=group*2000*1000000L;
            PointF startPointF = new PointF(
                    (float) (-8.0f + 16.0f * Math.random() ),
                    (float) (8.0f + 2.0f * Math.random())
            );
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, time );

        }

    }
}

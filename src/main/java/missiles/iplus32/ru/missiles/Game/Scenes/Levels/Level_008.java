/*
 * Queues five groups of four Tomahawk calls, three 3div rocket calls, then one F22 plane call and
 * one drone call that come after the last 3div.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_008 extends Level {

    public Level_008(Scene scene) {
        super( scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] targets, PointF[] targets_worked) {

        for(int group = 0;group<5;group++){
            //впуск ракет
            for(int i = 0;i<4 ;i++){
                PointF startPointF = new PointF(
                        (float) (-8.0f + 16.0f * Math.random() ),
                        (float) (8.0f + 2.0f * Math.random())
                );
                // Offsets run 0 to 16 billion units in steps of 4 billion. In mode 0 this gives 20
                // Tomahawks.
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, group*4000*1000000L );
            }
        }
        long time = 5000000000L;
        for(int group = 0;group<3;group++){
            // Accumulating group * 2000*1000000 gives 3div offsets of 5, 7 and 11 billion units,
            // and time ends at 11 billion.
            time+=group*2000*1000000L;
            PointF startPointF = new PointF(
                    (float) (-8.0f + 16.0f * Math.random() ),
                    (float) (8.0f + 2.0f * Math.random())
            );
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, time  );

        }
        // The plane and the drone each draw their own offset in [11, 14) billion units, so either
        // may appear first.
        add_enemy_to_level_on_start( Enemy_plane_f22.class, scene, (long)(time + 3000000000L*Math.random() ) );

        add_enemy_to_level_on_start( Enemy_dron.class, scene, (long)(time + 3000000000L*Math.random() ) );


    }
}

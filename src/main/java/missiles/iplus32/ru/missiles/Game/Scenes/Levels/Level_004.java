/*
 * Queues five groups of Tomahawk rockets, five calls each, at offsets spaced 4000*1000000
 * scene-time units apart.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_004 extends Level {

    public Level_004(Scene scene) {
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
                // Group offsets run from 0 to 16 billion units. Each call adds 1 to 3 rockets by
                // game mode, so mode 0 gives 25 in total.
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, group*4000*1000000L );
            }
        }

        for(int i = 0;i<3;i++){
        }

    }
}

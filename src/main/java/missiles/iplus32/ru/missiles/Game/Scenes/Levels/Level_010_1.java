/*
 * Queues the same Tomahawk and 3div waves as Level_010 (five groups of four, then two 3div calls),
 * followed by two B-52H plane calls instead of one.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_010_1 extends Level {

    public Level_010_1 (Scene scene) {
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
        for(int group = 0;group<2;group++){
            // Accumulating group * 2000*1000000 gives 3div offsets of 5 and 7 billion units,
            // leaving time at 7 billion for the planes.
            time+=group*2000*1000000L;
            PointF startPointF = new PointF(
                    (float) (-8.0f + 16.0f * Math.random() ),
                    (float) (8.0f + 2.0f * Math.random())
            );
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, time  );

        }
        // Each plane call draws its own offset in [7, 10) billion units, so the two planes usually
        // arrive at different moments. Each call adds 1 to 3 planes by game mode.
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (time + 3000000000L * Math.random()));
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (time + 3000000000L * Math.random()));

    }
}

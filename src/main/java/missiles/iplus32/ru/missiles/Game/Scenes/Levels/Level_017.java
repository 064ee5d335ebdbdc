/*
 * Sets up this level through add_enemy_to_level_on_start. It adds ten tomahawk rockets in two
 * fixed waves and six 3div rockets that share one random start time.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_017 extends Level {
    public Level_017(Scene scene){
        super(scene);
    }
    @Override
    public void initialisation(Scene scene, PointF[] out_planes, PointF[] out_3div_rockets){
        long time=0;

        // Only i sets the time, so five rockets start at 0 and five at 4,000,000,000.
        for (int i=0;i<2;i++){
            for (int j=0;j<5;j++){
                PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, i*4000*1000000L);
            }
        }
        // The cast truncates to a whole multiple of 1,000,000 in 5,000,000,000..9,999,000,000.
        // Time stays fixed through the loop, so all six 3div rockets start together.
        time = (long) (5000+Math.random()*5000)*1000000L;
        for (int i=0;i<6;i++){
            PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, time);
        }


    }
}

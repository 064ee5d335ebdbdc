/*
 * Sets up this level through add_enemy_to_level_on_start. It adds ten tomahawk rockets in two
 * waves, then six 3div rockets whose gaps widen from a random base time.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_016 extends Level {
    public Level_016(Scene scene){
        super(scene);
    }
    @Override
    public void initialisation(Scene scene, PointF[] out_planes, PointF[] out_3div_rockets){
        long time=0;

        for (int i=0;i<2;i++){
            for (int j=0;j<5;j++){
                PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, i*4000*1000000L);
            }
        }
        // The cast truncates the random sum, so the base is a whole multiple of 1,000,000 between
        // 5,000,000,000 and 9,999,000,000.
        time = (long) (5000+Math.random()*5000)*1000000L;
        for (int i=0;i<6;i++){
            // Adding i × 2,000,000,000 cumulatively puts the rockets at base, base+2, +6, +12, +20
            // and +30 billion. With base 6,000,000,000 the last starts at 36,000,000,000.
            time += i*2000*1000000L;
            PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, time);
        }


    }
}

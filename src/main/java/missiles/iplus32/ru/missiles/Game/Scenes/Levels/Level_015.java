/*
 * Sets up this level through add_enemy_to_level_on_start. Six 3div rockets all start at one shared
 * random time.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;

public class Level_015 extends Level {
    public Level_015(Scene scene){
        super(scene);
    }
    @Override
    public void initialisation(Scene scene, PointF[] out_planes, PointF[] out_3div_rockets){
        long time=0;

        for (int i=0;i<2;i++){
            for (int j=0;j<5;j++){
                PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
            }
        }
        // The cast truncates before scaling. The value lies in 5000..9999 × 1,000,000, for example
        // 6480.9 → 6,480,000,000. It is not changed in the loop below, so all six rockets share
        // it.
        time = (long) (5000+Math.random()*5000)*1000000L;
        for (int i=0;i<6;i++){
            PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, time);
        }


    }
}

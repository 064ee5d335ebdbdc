/*
 * Sets up this level through add_enemy_to_level_on_start. It adds 30 tomahawk rockets and 20 3div
 * rockets, and every one of the 50 starts at the same random time.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_024 extends Level {
    public Level_024(Scene scene){
        super(scene);
    }
    @Override
    public void initialisation(Scene scene,  PointF[] out_planes, PointF[] out_3div_rockets){
        // The cast truncates the random sum, giving a whole multiple of 1,000,000 between
        // 5,000,000,000 and 9,999,000,000.
        long time=(long) (5000+Math.random()*5000)*1000000L;

        // Five passes of six inner steps add 30 tomahawks, all at that shared time.
        for (int i=0;i<5;i++){
            for (int j=0;j<6;j++){
                PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, time);
            }
        }
        for (int i=0;i<20;i++){
            double time1=time + Math.random() * 0 * 1000000L;

            PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
            // This call receives time itself, so all 20 3div rockets start together with the
            // tomahawks.
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, (long) (time));
        }


    }
}

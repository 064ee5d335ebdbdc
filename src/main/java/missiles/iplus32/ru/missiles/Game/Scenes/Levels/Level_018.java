/*
 * Sets up this level through add_enemy_to_level_on_start. It adds ten tomahawk rockets in two
 * waves, then four rounds that each add one b52h plane and one 3div rocket, with round times
 * growing from a random base.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_018 extends Level {
    public Level_018(Scene scene){
        super(scene);
    }
    @Override
    public void initialisation(Scene scene,  PointF[] out_planes, PointF[] out_3div_rockets){
        long time=0;

        for (int i=0;i<2;i++){
            for (int j=0;j<5;j++){
                PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, i*4000*1000000L);
            }
        }
        time = (long) (5000+Math.random()*5000)*1000000L;
        // Each round first adds i × 2,000,000,000 to time. Rounds therefore start at base, base+2,
        // base+6 and base+12 billion, where base lies in 5,000,000,000..9,999,000,000.
        for (int i=0;i<4;i++){
            time += i*2000*1000000L;
            // The plane starts somewhere in [time, time+3,000,000,000), while the 3div rocket of
            // the same round starts exactly at time.
            add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (time + Math.random()*3000*1000000L));
            PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, time);
        }


    }
}

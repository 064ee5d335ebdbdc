/*
 * Sets up this level through add_enemy_to_level_on_start. It adds 25 tomahawk rockets in five
 * waves, then four rounds with one b52h plane, one f22 plane and one 3div rocket each, at widening
 * gaps from a random base time.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_019 extends Level {
    public Level_019(Scene scene){
        super(scene);
    }
    @Override
    public void initialisation(Scene scene,  PointF[] out_planes, PointF[] out_3div_rockets){
        long time=0;

        // Only i sets the start time, so the five rockets of a pass share 0, 4, 8, 12 or 16
        // billion.
        for (int i=0;i<5;i++){
            for (int j=0;j<5;j++){
                PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, i*4000*1000000L);
            }
        }
        time = (long) (5000+Math.random()*5000)*1000000L;
        // The cast truncates the base to a whole multiple of 1,000,000 in
        // 5,000,000,000..9,999,000,000. Each round adds i × 2,000,000,000, giving base, +2, +6 and
        // +12 billion.
        for (int i=0;i<4;i++){
            time += i*2000*1000000L;
            // The b52h offset is drawn once into time1. The f22 draws its own offset, so the two
            // planes of a round usually start at different points within [time,
            // time+3,000,000,000).
            long time1 = (long) (time+Math.random()*3000*1000000L);
            add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene,time1);
            add_enemy_to_level_on_start(Enemy_plane_f22.class, scene,(long) (time+Math.random()*3000*1000000L));
            PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, time);
        }


    }
}

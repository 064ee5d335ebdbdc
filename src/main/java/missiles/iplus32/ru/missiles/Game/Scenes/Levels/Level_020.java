/*
 * Sets up this level through add_enemy_to_level_on_start. All 33 enemies get the same random start
 * time: 25 tomahawk rockets, four b52h planes and four 3div rockets.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_020 extends Level {
    public Level_020(Scene scene){
        super(scene);
    }
    @Override
    public void initialisation(Scene scene,  PointF[] out_planes, PointF[] out_3div_rockets){
        // The cast truncates before scaling, giving a whole multiple of 1,000,000 in
        // 5,000,000,000..9,999,000,000. Neither loop changes it.
        long time=(long) (5000+Math.random()*5000)*1000000L;

        for (int i=0;i<5;i++){
            for (int j=0;j<5;j++){
                PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, time);
            }
        }
        // Each of the four passes adds one plane and one rocket at the shared time, so both enemy
        // types arrive in one burst with the tomahawks.
        for (int i=0;i<4;i++){
            add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, time);
            PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, time);
        }


    }
}

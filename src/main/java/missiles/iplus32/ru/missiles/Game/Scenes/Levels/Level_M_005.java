/*
 * Builds a level's enemies through the inherited add_enemy_to_level_on_start. Two
 * Enemy_plane_b52h, four Enemy_ufo and one Enemy_dron each draw their own random time. Three waves
 * then each add ten Enemy_rocket_tomahawk at one shared wave time.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_ufo;

public class Level_M_005 extends  Level{

    public Level_M_005(Scene scene){
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] level_rectangle, PointF[] level_island_rectangle) {

        Math.random();
        PointF start_position = new PointF((float) ((Math.random() * 16) - 8), (float) ((Math.random() * 2) + 8));
        start_position.set(0, 0);

        // self
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        // Every fixed enemy in this method takes an independent draw. The cast truncates 1000 +
        // random*5000 before the multiply by 1000000L, giving 1,000,000,000 to 5,999,000,000.
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (1000 + Math.random() * 5000) * 1000000L);

        // Unlike some other levels, the Enemy_ufo calls do not share one value; each of the four
        // draws its own.
        add_enemy_to_level_on_start(Enemy_ufo.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);

        add_enemy_to_level_on_start(Enemy_dron.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);

        // wave
        for (int wave = 0; wave < 3; wave++) {
            for(int n = 0; n < 10; n++){
                PointF pointf = new PointF((float) ((Math.random()*16)-8), (float) ((Math.random()*2)+8));
                // Ten rockets per wave all get wave * 5,000,000,000, so thirty rockets fall on
                // just three distinct values: 0, 5,000,000,000 and 10,000,000,000.
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, wave * 5000L * 1000000L);
            }
        }

    }
}

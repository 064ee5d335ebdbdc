/*
 * Builds a level's enemies through the inherited add_enemy_to_level_on_start. Two Enemy_plane_f22,
 * two Enemy_plane_b52h, four Enemy_ufo and three Enemy_dron each draw their own random time. Five
 * waves then each add ten Enemy_rocket_tomahawk at one shared wave time.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_ufo;

public class Level_M_007 extends Level {
    public Level_M_007(Scene scene){
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] level_rectangle, PointF[] level_island_rectangle) {

        Math.random();
        PointF start_position = new PointF((float) ((Math.random()*16)-8), (float) ((Math.random()*2)+8));
        start_position.set(0, 0);
        // self
        add_enemy_to_level_on_start(Enemy_plane_f22.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        // Every fixed enemy call makes a fresh draw. The cast applies before the multiply, so each
        // value is a multiple of 1,000,000 in 1,000,000,000–5,999,000,000. For example, random 0.1
        // gives 1500 * 1000000 = 1,500,000,000.
        add_enemy_to_level_on_start(Enemy_plane_f22.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);

        // The four Enemy_ufo calls draw separately, so unlike a shared time they can land anywhere
        // in the range independently.
        add_enemy_to_level_on_start(Enemy_ufo.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_ufo.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);

        // The Enemy_dron times are drawn after the ufo ones, but they sit in the same range; call
        // order does not shift their values.
        add_enemy_to_level_on_start(Enemy_dron.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_dron.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_dron.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);
        // wave
        for (int wave = 0; wave < 5; wave++) {
            for(int n = 0; n < 10; n++){
                PointF pointf = new PointF((float) ((Math.random()*16)-8), (float) ((Math.random()*2)+8));
                // Fifty rockets land on five values spaced 10,000,000,000 apart: 0,
                // 10,000,000,000, 20,000,000,000, 30,000,000,000 and 40,000,000,000. Every rocket
                // in a wave gets exactly the wave's value, with no random offset.
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, wave * 10000L * 1000000L);
            }
        }
    }
}

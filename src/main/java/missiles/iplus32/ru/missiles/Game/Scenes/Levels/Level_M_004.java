/*
 * Builds a level with two Enemy_plane_b52h and one Enemy_dron at independently drawn times. It
 * then adds three waves of ten Enemy_rocket_tomahawk, all through the inherited
 * add_enemy_to_level_on_start.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_M_004 extends Level {

    public Level_M_004(Scene scene) {
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] level_rectangle, PointF[] level_island_rectangle) {

        Math.random();
        PointF start_position = new PointF((float) ((Math.random() * 16) - 8), (float) ((Math.random() * 2) + 8));
        start_position.set(0, 0);

        // self
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (1000 + Math.random() * 5000) * 1000000L);
        // Each aircraft time is its own draw, truncated to 1000–5999 and then multiplied by
        // 1000000L.
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (1000 + Math.random() * 5000) * 1000000L);
        add_enemy_to_level_on_start(Enemy_dron.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);

        // wave
        for (int wave = 0; wave < 3; wave++) {
            for(int n = 0; n < 10; n++){
                PointF pointf = new PointF((float) ((Math.random()*16)-8), (float) ((Math.random()*2)+8));
                // All ten rockets of a wave share one value, wave * 5,000,000,000: 0,
                // 5,000,000,000 and 10,000,000,000. Only the wave index moves it, so adding waves
                // extends the schedule in equal steps.
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, wave * 5000L * 1000000L);
            }
        }

    }
}

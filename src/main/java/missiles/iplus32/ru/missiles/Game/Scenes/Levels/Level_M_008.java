/*
 * Builds a fixed enemy roster for one level during initialisation. Nine aircraft, UFOs and a drone
 * each get their own random start time. After them come fifty rocket_3div enemies released in five
 * timed waves of ten. Every enemy is scheduled through add_enemy_to_level_on_start, inherited from
 * Level, which takes the enemy class, the scene and a start time.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_ufo;

public class Level_M_008 extends Level {

    public Level_M_008(Scene _current_scene) {
        super(_current_scene);
    }

    @Override
    public void initialisation(Scene _current_scene, PointF[] _scene_city_coord, PointF[] _scene_weapon_coord)
    {
        PointF c_tmp;

        long time_tmp;

        time_tmp = (long)(Math.random()*5000 + 1000)*1000*1000;

        c_tmp = new PointF((float)(Math.random()*(16) +(-8)), (float)(Math.random()*(2) +(8)));
        c_tmp.set(0,0);
        // Each draw is a whole number from 1000 to 5999. It is cast to long before the two
        // multiplications, so the product is computed in long. For example, a draw of 0.5 gives
        // 3500, then 3,500,000,000.
        time_tmp = (long)(Math.random()*5000 + 1000)*1000*1000;
        add_enemy_to_level_on_start(Enemy_plane_f22.class, _current_scene, time_tmp);

        time_tmp = (long)(Math.random()*5000 + 1000)*1000*1000;
        add_enemy_to_level_on_start(Enemy_plane_f22.class, _current_scene, time_tmp);

        time_tmp = (long)(Math.random()*5000 + 1000)*1000*1000;
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, _current_scene, time_tmp);

        time_tmp = (long)(Math.random()*5000 + 1000)*1000*1000;
        add_enemy_to_level_on_start(Enemy_plane_b52h.class, _current_scene, time_tmp);

        time_tmp = (long)(Math.random()*5000 + 1000)*1000*1000;
        add_enemy_to_level_on_start(Enemy_ufo.class, _current_scene, time_tmp);

        time_tmp = (long)(Math.random()*5000 + 1000)*1000*1000;
        add_enemy_to_level_on_start(Enemy_ufo.class, _current_scene, time_tmp);

        time_tmp = (long)(Math.random()*5000 + 1000)*1000*1000;
        add_enemy_to_level_on_start(Enemy_ufo.class, _current_scene, time_tmp);

        time_tmp = (long)(Math.random()*5000 + 1000)*1000*1000;
        add_enemy_to_level_on_start(Enemy_ufo.class, _current_scene, time_tmp);

        time_tmp = (long)(Math.random()*5000 + 1000)*1000*1000;
        add_enemy_to_level_on_start(Enemy_dron.class, _current_scene, time_tmp);

        // Five waves of ten rockets, and all ten rockets in a wave share one start time.
        for (int h = 0 ; h< 5; h++){
            for (int w = 0; w < 10; w++){

                // The L suffix keeps the arithmetic in long, since 10000*1000*1000 in int would
                // overflow. Wave h starts at h times 10,000,000,000, so wave 0 starts at zero and
                // wave 4 at 40,000,000,000.
                time_tmp = h*(10000L)*1000*1000;
                c_tmp = new PointF((float)(Math.random()*(16) +(-8)), (float)(Math.random()*(2) +(8)));
                add_enemy_to_level_on_start(Enemy_rocket_3div.class, _current_scene, time_tmp);
            }
        }
    }
}

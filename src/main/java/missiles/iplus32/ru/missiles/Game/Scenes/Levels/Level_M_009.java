/*
 * Builds the same opening roster as the preceding level: two F22s, two B52Hs, four UFOs and a
 * drone, each at a random start time. Fifty rocket_3div enemies follow in five waves of ten. One
 * death star is added after the loops and is timed with the last rocket wave. All scheduling goes
 * through add_enemy_to_level_on_start, inherited from Level.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_death_star;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_ufo;

public class Level_M_009 extends Level {

    public Level_M_009(Scene _current_scene) {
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
        // Start times are whole numbers from 1000 to 5999 times a million, kept in long because
        // the cast comes before the multiplications.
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

        for (int h=0 ; h< 5; h++){
            for (int w=0; w < 10; w++){

                // 10000L forces long arithmetic, and the int product would overflow. Waves start
                // at 0, 10,000,000,000, and so on up to 40,000,000,000 for h = 4.
                time_tmp = h*(10000L)*1000*1000;
                c_tmp = new PointF((float)(Math.random()*(16) +(-8)), (float)(Math.random()*(2) +(8)));
                add_enemy_to_level_on_start(Enemy_rocket_3div.class, _current_scene, time_tmp);
            }
        }

        // time_tmp still holds the value from the final loop pass, h = 4, so the death star is
        // scheduled at 40,000,000,000, together with the last ten rockets.
        add_enemy_to_level_on_start(Enemy_death_star.class, _current_scene, time_tmp);

    }


}

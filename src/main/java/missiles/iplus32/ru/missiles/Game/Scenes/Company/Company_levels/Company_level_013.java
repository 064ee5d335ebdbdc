/*
 * Defines a campaign level of six waves of 50 enemies, one kind per wave in the order of the
 * classes array, followed 10 s later by 20 enemies of random kinds. initialisation records the end
 * of the last wave in almost_win_time. On the first frame whose period passes it, update shows an
 * almost-win caption once, guarded by almost_win_time_flag. The mission fails at 6 destroyed
 * cities or 6 destroyed air defenses, and from then on every update clears the enemy table.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_level;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_air_bomb;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.R;

public class Company_level_013 extends Company_level {


    public Company_level_013(Context context)
    {
        super(context);
    }

    @Override
    protected int get_name_id_from_res() {
        return R.string.company_level_013_name;
    }

    @Override
    protected int get_about_id_from_res() {
        return R.string.company_level_013_about;
    }

    @Override
    public int max_stars_points()
    {
        return 80000;
    }

    @Override
    public String conditions_for_victory(Context context) {
        return context.getString(R.string.company_level_013_conditions_for_victory);
    }

    @Override
    public boolean is_mission_complete(Game_level_scene scene) {
        // Both counts must stay below 6; reaching 6 in either fails the mission.
        if(scene.get_destroyed_cities() < 6 && scene.get_destroyed_air_defense().size() < 6 )
            return true;
        return false;
    }

    @Override
    public int get_level_icon_index() {return 12;}


    @Override
    public void initialisation(Scene scene, PointF[] earth, PointF[] map) {
        long last_bonus_time = (long)(Math.random()* 1 * 1000 + 1 * 1000)*1000000;

        Class[] classes = {
                Enemy_rocket_tomahawk.class,
                Enemy_rocket_3div.class,
                Enemy_air_bomb.class,
                Enemy_plane_b52h.class,
                Enemy_plane_f22.class,
                Enemy_dron.class,
        };
        long time = last_bonus_time;
        // one wave of 50 enemies per class, in order
        for(int t = 0; t < classes.length; t++) {
            for (int i = 0; i < 50; i++) {
                time += (long) (Math.random() * 3 * 1000) * 1000000;
                PointF pos = new PointF((float) (Math.random() * 16 - 8), (float) (Math.random() * 2 + 8));
                int cls = (int)(Math.random()*(classes.length - 0.01f));
                float error = (float) (Math.random());

                add_enemy_to_level_on_start(classes[t], scene, time);
            }
            time+= (long)(Math.random()* 10 * 1000)*1000000;
        }
        // Moment of the last enemy of the sixth wave; the caption is timed to it.
        almost_win_time = time;
        time += 10 * 1000000000L;
        for(int i = 0; i < 20; i++)
        {
            time+= (long)(Math.random()* 3 * 1000)*1000000;
            PointF pos = new PointF((float)(Math.random()*16 - 8),(float)(Math.random()*2 + 8));
            // Random index 0..5 for the final 20 enemies, since the range is 5.99.
            int cls = (int)(Math.random()*(classes.length - 0.01f));
            float error = (float)(Math.random());
            add_enemy_to_level_on_start(classes[cls], scene, time);
        }
        float error = (float)(Math.random());

    }

    /**
     * Spawn-schedule moment after which the almost-win caption is shown.
     */
    long almost_win_time = 0;

    @Override
    public void update(Game_level_scene scene) {
        super.update(scene);
        // Runs on every frame while the mission is failed, not just once.
        if(!is_mission_complete(scene)) {
            clear_enemy_tab();
        }
        final long period = get_period(scene);
        if(almost_win_time_flag == false && almost_win_time < period) {
            almost_win_time_flag = true;
            Context context = scene.get_context();
            final ABC_float tmp = new ABC_float(
                    new PointF(0,-3),
                    context.getString(R.string.almost_win),
                    scene.get_scene_time()
            );
            ABC_float[] floats = {tmp,};
            for (int i = 0; i < floats.length; i++) {
                // Same caption sequence as the sabotage text: fade in over 1000 ms, hold at 0.95
                // for 2000 ms, then fade, stretch and rise over about 1000 ms before removing
                // itself.
                tmp.alpha_to(0,0);
                tmp.alpha_to(1, 1000, new Runnable() {
                    @Override
                    public void run() {
                        tmp.alpha_to(0.95f, 2000, new Runnable() {
                            @Override
                            public void run() {
                                tmp.alpha_to(0, 800);
                                tmp.scale_to(new PointF(1, 3), 1000);
                                tmp.move_to_y(1, 1000, new Runnable() {
                                    @Override
                                    public void run() {
                                        tmp.die();
                                    }
                                });
                            }
                        });
                    }
                });
                scene.add_object(floats[i]);
            }
        }

    }
    /**
     * Set once the caption has been shown so it appears only once.
     */
    boolean almost_win_time_flag = false;
}

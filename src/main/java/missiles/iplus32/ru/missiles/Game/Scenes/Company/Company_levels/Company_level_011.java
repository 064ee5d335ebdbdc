/*
 * Defines a campaign level in which every air defense begins under an immortal shield while twenty
 * random bonuses and then a first wave of 100 random enemies arrive. initialisation fixes all
 * spawn times and the sabotage moment in one pass. update runs each frame after the base update
 * and compares get_period with sabotag_time. At that moment it shows a sabotage caption, then
 * strips and blows up the shields in the scene's list before a second wave of 100 enemies. The
 * mission stays complete while fewer than 6 cities are destroyed; once 6 are gone after the
 * sabotage, living F-22 planes are killed and the enemy table is cleared.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_level;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Bonus;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_air_bomb;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_object;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Shield;
import missiles.iplus32.ru.missiles.R;

public class Company_level_011 extends Company_level {


    public Company_level_011(Context context)
    {
        super(context);
    }

    @Override
    protected int get_name_id_from_res() {
        return R.string.company_level_011_name;
    }

    @Override
    protected int get_about_id_from_res() {
        return R.string.company_level_011_about;
    }

    @Override
    public int max_stars_points()
    {
        return 50000;
    }

    @Override
    public String conditions_for_victory(Context context) {
        return context.getString(R.string.company_level_011_conditions_for_victory);
    }

    @Override
    public boolean is_mission_complete(Game_level_scene scene) {
        // Success holds only while the destroyed-city count is below 6; at 6 or more it turns
        // false.
        if(scene.get_destroyed_cities() < 6)
            return true;
        return false;
    }

    @Override
    public int get_level_icon_index() {return 10;}

    /**
     * Set once the sabotage has fired so update runs it only one time; initialisation resets it to
     * false for a new run.
     */
    private boolean sabotag_flag = false;


    @Override
    public void initialisation(Scene scene, PointF[] earth, PointF[] map) {
        // First bonus time is a random 1000–1999 ms scaled by 1,000,000, the same unit in which 5
        // s is written 5*1000000000L elsewhere.
        long last_bonus_time = (long)(Math.random()* 1 * 1000 + 1 * 1000)*1000000;
        // every air defense starts under an immortal shield
        for(int i = 0; i <  ((Game_level_scene)scene)._air_defences.length; i++)
        {
            AirDefense ad = ((Game_level_scene)scene)._air_defences[i];
            Shield shield = new Shield(scene,ad);
            shield.set_immortal(true);
            ((Game_level_scene)scene).add_shield(shield);
        }
        // Twenty bonuses in total (2 × 10), each 0–999 ms after the previous one, so the last
        // lands at most about 22 s in.
        for(int c = 0; c < 2; c++) {
            for (int i = 0; i < 10; i++) {
                last_bonus_time+= (long)(Math.random()* 1 * 1000)*1000000;
                add_bonus_to_level(new Bonus(Bonus.BONUS_ITEM_RANDOM,scene),last_bonus_time);
            }
        }
        // Enemies only begin 5 s after the last bonus.
        long time = last_bonus_time + 5*1000000000L;
        Class[] classes = {
                Enemy_plane_b52h.class,
                Enemy_plane_f22.class,
                Enemy_dron.class,
                Enemy_air_bomb.class,
                Enemy_rocket_tomahawk.class,
                Enemy_rocket_3div.class};
        for(int i =0; i < 100; i++)
        {
            time+= (long)(Math.random()* 1 * 1000)*1000000;
            PointF pos = new PointF((float)(Math.random()*16 - 8),(float)(Math.random()*2 + 8));
            // Scaling by 5.99 rather than 6 keeps the index in 0..5; a draw of 0.9999 gives 5.989,
            // truncated to 5, never 6.
            int cls = (int)(Math.random()*(classes.length - 0.01f));
            float error = (float)(Math.random());
            add_enemy_to_level_on_start(classes[cls], scene, time);
        }
        // Sabotage fires 5 s after the first wave's last enemy; the second wave then waits a
        // further 10 s and spaces its 100 enemies 0–2999 ms apart.
        sabotag_time = time + 5*1000000000L;
        sabotag_flag = false;
        time = sabotag_time + 10*1000000000L;
        for(int i =0; i < 100; i++)
        {
            time+= (long)(Math.random()* 3 * 1000)*1000000;
            PointF pos = new PointF((float)(Math.random()*16 - 8),(float)(Math.random()*2 + 8));
            int cls = (int)(Math.random()*(classes.length - 0.01f));
            float error = (float)(Math.random());

            add_enemy_to_level_on_start(classes[cls], scene, time);
        }
    }
    /**
     * Spawn-schedule moment of the sabotage, compared against get_period in update.
     */
    private long sabotag_time = 0;

    @Override
    public void update(Game_level_scene scene) {
        super.update(scene);
        try {
            // Checked on every frame once 6 cities are lost after the sabotage; the surrounding
            // try keeps an exception here from skipping the sabotage check below.
            if (scene.get_destroyed_cities() == 6 && sabotag_flag) {
                // Walks the enemy list from the end, killing only F-22 planes not already marked
                // to die.
                for (int i = scene._enemies.size() - 1; i >= 0; i--) {
                    Enemy_object tmp = scene._enemies.get(i);
                    if (!tmp.is_ready_to_die_flag()) {
                        Class cls = tmp.getClass();
                        if (cls == Enemy_plane_f22.class) {
                            tmp.die();
                        }
                    }
                }
                clear_enemy_tab();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        final long period = get_period(scene);
        // The flag makes this branch run once, on the first frame whose period passes
        // sabotag_time.
        if(sabotag_flag == false && period > sabotag_time) {
            sabotag_flag = true;
            Context context = scene.get_context();
            final ABC_float tmp = new ABC_float(
                    new PointF(0,-3),
                    context.getString(R.string.sabotage),
                    scene.get_scene_time()
            );

            ABC_float[] floats = {tmp,};
            for (int i = 0; i < floats.length; i++) {
                // Caption animation: jump to transparent, fade in over 1000 ms, hold near full for
                // 2000 ms, then fade out over 800 ms while stretching vertically and moving to y =
                // 1 over 1000 ms, after which it removes itself.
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

            // sabotage: shields lose immortality, blow up and vanish
            for (int i = scene._shields.size() - 1; i >= 0; i--) {
                try {
                    final Shield tmps = scene._shields.get(i);
                    tmps.set_immortal(false);
                    tmps.scale_to(tmps.get_scale().x * 10, 2000, new Runnable() {
                        @Override
                        public void run() {
                            tmps.die();
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

    }
}

/*
 * Defines a campaign level of 100 UFOs and 5 death stars, opened by a ten-second firework show.
 * update runs after the base update and launches a salute at intervals of more than 100 ms while
 * the period is under 10 s. It clears the enemy table once exactly 6 cities or 3 air defenses are
 * destroyed.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_level;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_death_star;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_ufo;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Salut;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class Company_level_014 extends Company_level {


    public Company_level_014(Context context)
    {
        super(context);
    }

    @Override
    protected int get_name_id_from_res() {
        return R.string.company_level_014_name;
    }

    @Override
    protected int get_about_id_from_res() {
        return R.string.company_level_014_about;
    }

    @Override
    public int max_stars_points()
    {
        return 20000;
    }
    @Override
    public String conditions_for_victory(Context context) {
        return context.getString(R.string.company_level_014_conditions_for_vicotry);
    }

    @Override
    public boolean is_mission_complete(Game_level_scene scene) {
        // Uses &&: the mission fails when 6 cities or 3 air defenses are destroyed.
        if(scene.get_destroyed_cities() < 6 && scene.get_destroyed_air_defense().size() < 3)
            return true;
        return false;
    }

    @Override
    public int get_level_icon_index() {return 13;}


    @Override
    public void initialisation(Scene scene, PointF[] earth, PointF[] map) {
        // UFOs start 10–11 s in, after the fireworks, and follow each other by 0–1999 ms.
        long time = (long)(Math.random()* 1 * 1000 + 10 * 1000)*1000000;

        Log.d("iplus32","add_enemy_to_level_index = " + String.valueOf((int)(Math.random()*(6 - 0.01f))) + " of mass size = " + String.valueOf(6));
        for (int i = 0; i < 100; i++) {
            time += (long) (Math.random() * 2 * 1000) * 1000000;
            PointF pos = new PointF((float) (Math.random() * 16 - 8), (float) (Math.random() * 2 + 8));
            float error = (float) (Math.random());

            add_enemy_to_level_local(new Enemy_ufo(scene.get_scene_time()),time);
        }
        // death stars arrive at random moments, no earlier than 15 s
        for(int i = 0; i < 5; i++) {
            // time now holds the last UFO's moment, so each star lands between 15 s and 15 s plus
            // that; with time at 110 s, a star appears between 15 and 125 s.
            long time_star = (long) ((Math.random()* time) + 15 * 1000000000L);
            add_enemy_to_level_local(new Enemy_death_star(scene.get_scene_time()), time_star);
        }
    }
    /**
     * Period of the last salute; the next one needs more than 100 ms (100000000) beyond it.
     */
    long last_salut = 0;
    @Override
    public void update(Game_level_scene scene) {
        super.update(scene);
        long period = get_period(scene);
        if(period < 10 * 1000000000L && period > last_salut+ 100000000)
        {
            salut(scene);
            last_salut = period;
        }
        if(scene.get_destroyed_cities() == 6 || scene.get_destroyed_air_defense().size() == 3) {
            clear_enemy_tab();
        }

    }

    private void salut(Game_level_scene scene)
    {
        // Random spot with x in -4..4 and y in -7..7, and a fully opaque random color.
        final Salut tmp = new Salut(
                new PointF((float)(Math.random()*8 - 4),(float)(Math.random()*14 - 7)),
                Color.argb(255, (int)(Math.random()*255),(int)(Math.random()*255),(int)(Math.random()*255)),
                scene.get_scene_time()
        );

        tmp.scale_to(0,0);
        // Lifetime of 1000–2999 ms: scale grows from 0 to 1–6 over it and then the salute dies,
        // while alpha fades in over three quarters and out over the last quarter; integer division
        // makes per 1001 give 750 + 250 ms.
        final int per = (int)(Math.random()*2000 + 1000);
        tmp.scale_to((float)(Math.random()*5 + 1),per,new Runnable() {
            @Override
            public void run() {
                tmp.die();
            }
        });
        tmp.alpha_to(0,0);
        tmp.alpha_to(1,per/4*3,new Runnable() {
            @Override
            public void run() {
                tmp.alpha_to(0,per/4);
            }
        });
        scene.add_object(tmp);
        // Each salute also plays the air-bomb sound.
        Tsound_lib.get(scene.get_context()).play_air_bomb();
    }
}

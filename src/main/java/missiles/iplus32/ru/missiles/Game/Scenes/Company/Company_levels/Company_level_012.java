/*
 * Defines a campaign level of 60 enemies of random kinds, where the mission counts as complete
 * only while no city and no air defense has been destroyed. update clears the enemy table as soon
 * as either loss is seen.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_level;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_air_bomb;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.R;

public class Company_level_012 extends Company_level {
    public Company_level_012(Context context)
    {
        super(context);
    }

    @Override
    protected int get_name_id_from_res() {
        return R.string.company_level_012_name;
    }

    @Override
    protected int get_about_id_from_res() {
        return R.string.company_level_012_about;
    }

    @Override
    public int max_stars_points()
    {
        return 40000;
    }
    @Override
    public String conditions_for_victory(Context context) {
        return context.getString(R.string.company_level_012_conditions_for_victory);
    }

    @Override
    public boolean is_mission_complete(Game_level_scene scene) {
        // Any single destroyed city or air defense makes this false.
        if(scene.get_airdefence_destroy_times() < 1 && scene.get_city_destroyed_times() < 1)
            return true;
        return false;
    }

    @Override
    public int get_level_icon_index() {return 11;}


    @Override
    public void initialisation(Scene scene, PointF[] earth, PointF[] map) {
        // First spawn after a random 1000–1999 ms, scaled by 1,000,000; each later enemy follows
        // 0–2999 ms after the previous one, so all 60 arrive within about three minutes.
        long time = (long)(Math.random()* 1 * 1000 + 1 * 1000)*1000000;
        Class[] classes = {
                Enemy_plane_b52h.class,
                Enemy_plane_f22.class,
                Enemy_dron.class,
                Enemy_air_bomb.class,
                Enemy_rocket_tomahawk.class,
                Enemy_rocket_3div.class};
        for(int i =0; i < 60; i++)
        {
            time+= (long)(Math.random()* 3 * 1000)*1000000;
            PointF pos = new PointF((float)(Math.random()*16 - 8),(float)(Math.random()*2 + 8));
            // The index stays within 0..5 because the range is 5.99, not 6.
            int cls = (int)(Math.random()*(classes.length - 0.01f));
            float error = (float)(Math.random());
            add_enemy_to_level_on_start(classes[cls], scene, time);
        }

    }

    @Override
    public void update(Game_level_scene scene) {
        super.update(scene);
        // Reads the destroyed-city count and the destroyed-air-defense list rather than the two
        // times counters used by is_mission_complete.
        if (scene.get_destroyed_cities() > 0 || scene.get_destroyed_air_defense().size() > 0) {
            clear_enemy_tab();
        }
    }
}

/*
 * Builds a level in two acts split by a sabotage moment stored in sabotag_time. initialisation
 * queues 20 Tomahawk rockets in sequence and sets sabotag_time 5,000,000,000 after the last of
 * them. It then queues a B-52 stream and a scattered mixed wave relative to that moment. On each
 * frame, update compares the scene's period with sabotag_time, and the first time it passes, it
 * runs the sabotage: repairs are switched off, live air defences are blown up at random until one
 * is left, some cities follow, and a fading caption appears. sabotag_flag is the shared guard that
 * limits this to one run.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_level;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Complex_City;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_air_bomb;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Setup;

public class Company_level_007 extends Company_level {

    /**
     * Scene period at which the sabotage fires; written by initialisation and read by update, so
     * initialisation must run first.
     */
    private long sabotag_time;
    /**
     * Cleared in initialisation and set on the sabotage frame, so update performs the sabotage
     * once per play.
     */
    private boolean sabotag_flag = false;

    public Company_level_007(Context context) {
        super(context);
    }

    @Override
    public String conditions_for_victory(Context context) {
        return context.getString(R.string.company_level_007_conditions_for_victory);
    }

    @Override
    public int max_stars_points(){ return 15000; }
    @Override
    public boolean is_mission_complete(Game_level_scene scene){
        // Both must hold: at most five cities and at most two air defences destroyed.
        if((scene.get_destroyed_cities() < 6) && (scene.get_destroyed_air_defense().size() < 3))return true; else return false;
    }

    @Override
    public void initialisation(Scene scene, PointF[] enemy_rebild_point, PointF[] enemy_explode_point) {
        long period;
        double rand_time_value;
        period = (long)(1000 + Math.random()*1000)*1000000;
        rand_time_value = 1;

        // Six enemy types; the index below uses Math.random()*(6-0.01f), at most 5.99, so the cast
        // gives 0 to 5 and stays inside the array.
        Class[] classes = new Class[] {Enemy_plane_b52h.class, Enemy_plane_f22.class, Enemy_dron.class,
                                        Enemy_air_bomb.class, Enemy_rocket_tomahawk.class, Enemy_rocket_3div.class};
        int add_enemy_to_level_index = (int)(Math.random()*(6-0.01f));
        Log.d("missiles_log", "add_enemy_to_level_index = " + String.valueOf(add_enemy_to_level_index)+ " of mass size = " + String.valueOf(6));

        for(int i = 0; i < 20; i++){
            // Each gap is 2 × 1000 × random, truncated, so 0 to 1999 times 1,000,000.
            period += (long)((rand_time_value / 0.5) * 1000 * Math.random())*1000000;
            PointF ep = new PointF((float)(-8+Math.random()*16), (float)(8+Math.random()*2));
            int class_index = (int)((float)(Math.random()*100/(100/(6))));

            add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, period);
        }

        sabotag_time = period;
        // The sabotage lands 5,000,000,000 after the last Tomahawk's start, leaving time for that
        // wave to play out first.
        sabotag_time += 5000000000l;
        sabotag_flag = false;
        // B-52s start 2,000,000,000 after the sabotage, so they arrive on a map that has already
        // lost its defences.
        period = sabotag_time + 2000000000l;

        // 10 plus up to 9.99 truncates to 10 to 19 bombers.
        int count = (int)(10+Math.random()*10);
        for(int i = 0; i < count; i++){
            period += (long)((rand_time_value / 0.5) * 1000 * Math.random())*1000000;
            add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, period);
        }

        count = (int)(20+Math.random()*10);
        for(int i = 0; i < count; i++){
            // Each of the 20 to 29 mixed enemies gets its own offset of 0 to 9999 times 1,000,000
            // from sabotag_time rather than a running total, so they overlap at random inside that
            // window.
            long my_period = sabotag_time + (long)((rand_time_value / 0.5) * 5000 * Math.random())*1000000;
            add_enemy_to_level_on_start(classes[(int)(Math.random()*(6-0.01f))], scene, my_period);
        }
    }

    @Override
    public void update(Game_level_scene scene) {
        super.update(scene);

        long time = get_period(scene);
        // The nested ifs act only while the flag is clear and the period has strictly passed
        // sabotag_time.
        if(!sabotag_flag)
        if(time > sabotag_time){
            // sabotage: repair kits are disabled and all but one air defence (plus cities for the rest) explode
            sabotag_flag = true;
            // Repair is switched off on the scene and its buttons hidden at once, so nothing lost
            // in the sabotage can be mended.
            scene.set_can_use_repair_kit(false);
            for(int i = 0; i < scene.btn_repair_kits.length; i++) {
                scene.btn_repair_kits[i].hide_direct();
            }
            ArrayList<AirDefense> ads = new ArrayList<AirDefense>();
            for(int i = 0; i < scene._air_defences.length; i++){
                if(scene._air_defences[i].is_destroied() == false){
                    ads.add(scene._air_defences[i]);
                }
            }
            ArrayList<Complex_City> cities = new ArrayList<Complex_City>();
            for(int i = 0; i < scene._cities.length; i++){
                if(scene._cities[i].is_destroyed() == false){
                    cities.add(scene._cities[i]);
                }
            }

            // citiesCount starts at 2 and drops by one for each defence blown up: 3 live defences
            // give 2 blasts and no city, 2 give 1 blast and 1 city, and 1 or 0 give 2 cities. With
            // more than three live defences it goes below zero and no city falls.
            int citiesCount = 2;
            while (ads.size()>1){
                // The index runs from 0 to size-1, and removing the pick from the list stops the
                // same defence from being chosen twice.
                int index = (int)(Math.random()*(float)ads.size());
                AirDefense ad = ads.get(index);
                citiesCount--;
                ad.boom(scene);
                ads.remove(index);
            }
            // The loop also stops when no live city is left, so fewer than citiesCount cities may
            // fall.
            while (citiesCount > 0 && cities.size() != 0){
                int index = (int)(Math.random()*cities.size());
                Complex_City city = cities.get(index);
                citiesCount--;
                city.boom(scene);
                cities.remove(index);
            }

            // The caption fades in from 0 to 1 over 1000 and eases to 0.95 over 2000. It then
            // fades out over 800 while stretching and rising over 1000, and the last callback
            // removes it with die().
            final ABC_float[] text = new ABC_float[]{new ABC_float(new PointF(0, -3), scene.get_context().getString(R.string.sabotage),  scene.get_scene_time())};
            for(int i = 0; i < text.length; i++){
                final ABC_float at = text[i];
                at.alpha_to(0, 0);
                at.alpha_to(1, 1000, new Runnable() {
                    @Override
                    public void run() {
                        at.alpha_to(0.95f, 2000, new Runnable() {
                            @Override
                            public void run() {
                                at.alpha_to(0, 800);
                                at.scale_to(new PointF(1, 3), 1000);
                                at.move_to_y(1, 1000, new Runnable() {
                                    @Override
                                    public void run() {
                                        at.die();
                                    }
                                });
                            }
                        });
                    }
                });
                scene.add_object(at);
            }
        }
    }

    public boolean get_ready1(Context context) {
        boolean result = false;
        // result is never changed inside the loop, so this returns false.
        for(int i = 0; i < Setup.get(context).get_base_count(); i++){

        }
        return result;
    }

    public String conditions_to_play_string1(Context context) {
        return context.getString(R.string.compay_level_not_ready);
    }

    @Override
    public int get_level_icon_index() {
        return 6;
    }

    @Override
    protected int get_about_id_from_res() {
        return R.string.company_level_007_about;
    }

    @Override
    public int get_air_defence_survive_index_for_stars() {
        return 6;
    }

    @Override
    protected int get_name_id_from_res() {
        return R.string.company_level_007_name;
    }
}

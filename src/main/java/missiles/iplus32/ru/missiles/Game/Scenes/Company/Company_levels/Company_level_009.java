/*
 * Holds air defences 0 and 2 back until a restore moment, then returns them for the rest of the
 * level. initialisation hides them, locks their repairs, hides the repair buttons and queues 20
 * paired spawns of a Tomahawk plus a random enemy. It sets restore_time 5,000,000,000 after the
 * last pair, with a B-52 stream and a scattered mixed wave placed after it. update keeps the two
 * defences hidden each frame until the scene period passes restore_time, then shows them and
 * allows their repair once, guarded by restore_flag. get_ready adds a rule that every base must
 * carry repair kits.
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
import missiles.iplus32.ru.missiles.Setup;

public class Company_level_009 extends Company_level {

    /**
     * Scene period at which defences 0 and 2 return; written by initialisation and read by update.
     */
    private long restore_time;
    /**
     * Set once the defences have been shown, so update stops touching them afterwards.
     */
    private boolean restore_flag = false;
    private boolean restore_flag_done = false;

    public Company_level_009(Context context) {
        super(context);
    }

    @Override
    public String conditions_for_victory(Context context) {
        return context.getString(R.string.company_level_009_conditions_for_victory);
    }

    @Override
    public int max_stars_points(){ return 30000; }
    @Override
    public boolean is_mission_complete(Game_level_scene scene){
        if((scene.get_destroyed_cities() < 6) && (scene.get_destroyed_air_defense().size() < 3))return true; else return false;
    }

    @Override
    public void initialisation(Scene scene, PointF[] enemy_rebild_point, PointF[] enemy_explode_point) {
        // This cast throws unless the scene is a Game_level_scene, and slots 0 and 2 must exist.
        Game_level_scene gls = (Game_level_scene)scene;
        gls._air_defences[0].hide(scene);
        gls._air_defences[2].hide(scene);
        gls._air_defences[0].set_can_use_repair_kit(false);
        gls._air_defences[2].set_can_use_repair_kit(false);
        for(int i = 0; i < gls.btn_repair_kits.length; i++) {
            gls.btn_repair_kits[i].hide_direct();
        }

        long period;
        double rand_time_value;
        period = (long)(1000 + Math.random()*1000)*1000000;
        rand_time_value = 1;

        Class[] classes = new Class[] {Enemy_plane_b52h.class, Enemy_plane_f22.class, Enemy_dron.class,
                Enemy_air_bomb.class, Enemy_rocket_tomahawk.class, Enemy_rocket_3div.class};

        for(int i = 0; i < 20; i++){
            period += (long)((rand_time_value / 0.5) * 1000 * Math.random())*1000000;
            PointF ep = new PointF((float)(-8+Math.random()*16), (float)(8+Math.random()*2));
            int class_index = (int)((float)(Math.random()*100/(100/(6))));

            add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, period);
            // Two enemies share each start time, so this wave holds 40: 20 Tomahawks and 20 of
            // random type with index 0 to 5.
            add_enemy_to_level_on_start(classes[(int)(Math.random()*(6-0.01f))], scene, period);
        }

        restore_time = period;
        restore_time += 5000000000l;
        restore_flag = false;
        // Bombers begin 2,000,000,000 after the defences return.
        period = restore_time + 2000000000l;

        int count = (int)(10+Math.random()*10);
        for(int i = 0; i < count; i++){
            period += (long)((rand_time_value / 0.5) * 1000 * Math.random())*1000000;
            add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, period);
        }

        // 20 plus up to 19.99 truncates to 20 to 39 mixed enemies, each placed on its own 0 to
        // 9999 times 1,000,000 after restore_time, so they arrive in random order from the return
        // onward.
        count = (int)(20+Math.random()*20);
        for(int i = 0; i < count; i++){
            long my_period = restore_time + (long)((rand_time_value / 0.5) * 5000 * Math.random())*1000000;
            add_enemy_to_level_on_start(classes[(int)(Math.random()*(6-0.01f))], scene, my_period);

        }
    }

    @Override
    public boolean get_ready(Context context) {
        // The extra check runs only when the base rules pass; otherwise the result is false
        // straight away.
        if(super.get_ready(context) == true){
            boolean result = true;
            for(int i = 0; i < Setup.get(context).get_base_count(); i++){
                // Because of result &&, one failing base keeps the result false for the rest of
                // the loop. Each base needs a non-null current item with more than zero repair
                // kits, and with no bases the loop is skipped and the result is true.
                if(result && Setup.get(context).get_base(i).get_current_ad_item() != null && Setup.get(context).get_base(i).get_current_ad_item().get_repair_kits() > 0){ result = true; } else { result = false;}
            }
            return result;
        } else {
            return false;
        }
    }

    public boolean get_ready1(Context context) {
        boolean result = false;
        for(int i = 0; i < Setup.get(context).get_base_count(); i++){

        }
        // result is never changed inside the loop, so this returns false.
        return result;
    }

    public String conditions_to_play_string1(Context context) {
        return context.getString(R.string.compay_level_not_ready);
    }

    @Override
    public String conditions_to_play_string(Context context) {
        // This level's own condition text comes first, then the base class's text after ", ".
        return context.getString(R.string.company_level_009_conditions_to_play) + ", " + super.conditions_to_play_string(context);
    }

    @Override
    public void update(Game_level_scene scene) {
        super.update(scene);
        // time is compared with restore_time both ways, so on a frame where they are equal neither
        // branch runs and the next frame decides.
        long time = get_period(scene);
        // air defences 0 and 2 stay out of play until restore_time, then come back once
        if(!restore_flag)
        if(restore_time > time){
            scene._air_defences[0].hide(scene);
            scene._air_defences[2].hide(scene);
            scene._air_defences[0].set_can_use_repair_kit(false);
            scene._air_defences[2].set_can_use_repair_kit(false);
        } else if(restore_time < time){
            if(!restore_flag){
                // The defences are shown and their repair allowed once; setting restore_flag here
                // makes the outer check skip every later frame.
                scene._air_defences[0].show(scene);
                scene._air_defences[2].show(scene);
                scene._air_defences[0].set_can_use_repair_kit(true);
                scene._air_defences[2].set_can_use_repair_kit(true);
                restore_flag_done = true;
                restore_flag = true;

            }
        }
    }

    @Override
    public int get_level_icon_index() {
        return 8;
    }

    @Override
    protected int get_about_id_from_res() {
        return R.string.company_level_009_about;
    }

    @Override
    public int get_air_defence_survive_index_for_stars() {
        return 6;
    }

    @Override
    protected int get_name_id_from_res() {
        return R.string.company_level_009_name;
    }
}

/*
 * Runs a level in which air defences 0 and 2 are kept hidden and barred from repair throughout.
 * initialisation hides them and every repair-kit button, then queues 50 enemies of random type one
 * after another. update re-applies the hiding and the repair lock on every frame after the base
 * class update. The scene must be a Game_level_scene with at least three air defences, since slot
 * 2 is indexed directly.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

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

public class Company_level_008 extends Company_level {

    public Company_level_008(Context context) {
        super(context);
    }

    @Override
    public String conditions_for_victory(Context context) {
        return context.getString(R.string.company_level_008_conditions_for_victory);
    }

    @Override
    public int max_stars_points(){ return 30000; }
    @Override
    public boolean is_mission_complete(Game_level_scene scene){
        // Win needs at most five cities and at most two air defences destroyed.
        if((scene.get_destroyed_cities() < 6) && (scene.get_destroyed_air_defense().size() < 3))return true; else return false;
    }

    @Override
    public void initialisation(Scene scene, PointF[] enemy_rebild_point, PointF[] enemy_explode_point) {
        long period;
        double rand_time_value;
        period = (long)(1000 + Math.random()*1000)*1000000;
        rand_time_value = 1;
        // This cast throws ClassCastException unless the scene passed in is a Game_level_scene.
        Game_level_scene gls = (Game_level_scene)scene;
        // Repair is allowed at scene level, but the two hidden defences are barred from it and
        // every repair button is hidden straight away.
        gls.set_can_use_repair_kit(true);
        gls._air_defences[0].hide(scene);
        gls._air_defences[2].hide(scene);
        gls._air_defences[0].set_can_use_repair_kit(false);
        gls._air_defences[2].set_can_use_repair_kit(false);
        for(int i = 0; i < gls.btn_repair_kits.length; i++) {
            gls.btn_repair_kits[i].hide_direct();
        }
        Class[] enemy_classes = new Class[] {Enemy_plane_b52h.class, Enemy_plane_f22.class, Enemy_dron.class, Enemy_air_bomb.class, Enemy_rocket_tomahawk.class, Enemy_rocket_3div.class};
        int add_enemy_to_level_index = (int)(Math.random()*(6-0.01f));
        Log.d("missiles_log", "add_enemy_to_level_index = " + String.valueOf(add_enemy_to_level_index)+ " of mass size = " + String.valueOf(6));

        for(int i = 0; i < 50; i++){
            // Each gap is 2 × 2000 × random, truncated, so 0 to 3999 times 1,000,000, added after
            // a start of 1,000,000,000 to 1,999,000,000.
            period += (long)((rand_time_value / 0.5) * 2000 * Math.random())*1000000;
            PointF ep = new PointF((float)(-8+Math.random()*16), (float)(8+Math.random()*2));
            int class_index = (int)((float)(Math.random()*100/(100/(6))));

            // The index is 0 to 5 because the factor is at most 5.99.
            add_enemy_to_level_on_start(enemy_classes[(int)(Math.random()*(6-0.01f))], scene, period);
        }

        period += 5000000000l;
        int count = (int)(20+Math.random()*30);
        for(int i = 0; i < count; i++){
            period += (long)((rand_time_value / 0.5) * 1000 * Math.random())*1000000;
        }
    }

    public boolean get_ready1(Context context) {
        // result is never changed inside the loop, so this returns false.
        boolean result = false;
        for(int i = 0; i < Setup.get(context).get_base_count(); i++){

        }
        return result;
    }

    public String conditions_to_play_string1(Context context) {
        return context.getString(R.string.compay_level_not_ready);
    }

    @Override
    public void update(Game_level_scene scene) {
        super.update(scene);
        // Applied again on every frame after super.update, so the two defences stay hidden and
        // barred from repair for the whole level.
        scene._air_defences[0].hide(scene);
        scene._air_defences[2].hide(scene);
        scene._air_defences[0].set_can_use_repair_kit(false);
        scene._air_defences[2].set_can_use_repair_kit(false);
    }

    @Override
    public int get_level_icon_index() {
        return 7;
    }

    @Override
    protected int get_about_id_from_res() {
        return R.string.company_level_008_about;
    }

    @Override
    public int get_air_defence_survive_index_for_stars() {
        return 6;
    }

    @Override
    protected int get_name_id_from_res() {
        return R.string.company_level_008_name;
    }
}

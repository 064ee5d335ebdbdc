/*
 * Schedules a level of 80 air bombs arriving one after another, and counts it won while fewer than
 * six cities are destroyed. initialisation queues every bomb up front through
 * add_enemy_to_level_on_start, each with a later start time than the last, so the order of
 * arrivals is fixed before play begins.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_level;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_air_bomb;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Setup;

public class Company_level_006 extends Company_level {

    public Company_level_006(Context context) {
        super(context);
    }

    @Override
    public String conditions_for_victory(Context context) {
        return context.getString(R.string.company_level_006_conditions_for_victory);
    }

    @Override
    public int max_stars_points(){ return 5000; }
    @Override
    public boolean is_mission_complete(Game_level_scene scene){
        // Win holds at 0 to 5 destroyed cities and turns false at the sixth.
        if(scene.get_destroyed_cities() < 6)return true; else return false;
    }

    @Override
    public void initialisation(Scene scene, PointF[] enemy_rebild_point, PointF[] enemy_explode_point) {
        long period;
        double rand_time_value;
        // The cast truncates 1000 plus up to 1000 before scaling, so the first bomb starts between
        // 1,000,000,000 and 1,999,000,000; a random 0.25 gives 1250 × 1,000,000.
        period = (long)(1000 + Math.random()*1000)*1000000;
        rand_time_value = 1;

        int add_enemy_to_level_index = (int)(Math.random()*(6-0.01f));
        Log.d("missiles_log", "add_enemy_to_level_index = " + String.valueOf(add_enemy_to_level_index)+ " of mass size = " + String.valueOf(6));
        for(int i=0;i<80;i++){
            // rand_time_value / 0.5 is 2, so each gap is a truncated 0 to 3999 times 1,000,000; a
            // random 0.5 adds 2,000,000,000. Times only rise, so bombs keep their order.
            period += (long)((rand_time_value / 0.5) * 2000 * Math.random())*1000000;
            PointF ep = new PointF((float)(-8+Math.random()*16), (float)(8+Math.random()*2));
            int class_index = (int)((float)(Math.random()*100/(100/(6))));
            add_enemy_to_level_on_start(Enemy_air_bomb.class, scene, period);
        }

        int max = (int)(20+Math.random()*30);
        for(int j=0;j<max;j++){
            int class_index = (int)((float)(Math.random()*100/(100/(6))));
        }
    }

    public boolean get_ready1(Context context) {
        boolean result = false;
        // result starts false and the loop leaves it as is, so this returns false.
        for(int i = 0; i < Setup.get(context).get_base_count(); i++){

        }
        return result;
    }

    public String conditions_to_play_string1(Context context) {
        return context.getString(R.string.compay_level_not_ready);
    }

    @Override
    public int get_level_icon_index() {
        return 5;
    }

    @Override
    protected int get_about_id_from_res() {
        return R.string.company_level_006_about;
    }

    @Override
    protected int get_name_id_from_res() {
        return R.string.company_level_006_name;
    }
}

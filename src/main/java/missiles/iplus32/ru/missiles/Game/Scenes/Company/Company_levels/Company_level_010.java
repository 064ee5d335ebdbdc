/*
 * Runs a long level of 200 random enemies against air defences that each carry an immortal shield,
 * won while fewer than six cities are destroyed. initialisation attaches the shields and queues
 * the enemies in rising time order. On each frame, update checks the destroyed-city count, and
 * once it reaches exactly six it kills every live F-22 and calls clear_enemy_tab. The play
 * conditions use the base rules, and the condition text names researcher item 1 ahead of the base
 * text.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_level;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_air_bomb;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_object;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Shield;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Setup;

public class Company_level_010 extends Company_level {

    public Company_level_010(Context context) {
        super(context);
    }

    @Override
    public String conditions_for_victory(Context context) {
        return context.getString(R.string.company_level_010_conditions_for_victory);
    }

    @Override
    public int max_stars_points(){ return 50000; }
    @Override
    public boolean is_mission_complete(Game_level_scene scene){
        // True at 0 to 5 destroyed cities; it turns false at the sixth.
        if((scene.get_destroyed_cities() < 6))return true; else return false;
    }

    @Override
    public void initialisation(Scene scene, PointF[] enemy_rebild_point, PointF[] enemy_explode_point) {
        long period;
        period = (long)(1000 + Math.random()*1000)*1000000;

        // every air defence gets an immortal shield
        for(int i = 0; i < ((Game_level_scene)scene)._air_defences.length; i++) {
            AirDefense ad = ((Game_level_scene) scene)._air_defences[i];
            // One shield per defence, built from the scene and that defence and added to the scene
            // as its own object.
            Shield shield = new Shield(scene, ad);
            shield.set_immortal(true);
            scene.add_object(shield);
        }

        Class[] enemy_classes = new Class[] {Enemy_plane_b52h.class, Enemy_plane_f22.class, Enemy_dron.class, Enemy_air_bomb.class, Enemy_rocket_tomahawk.class, Enemy_rocket_3div.class};

        for(int i = 0; i < 200; i++){
            // Each gap is 3000 × random, truncated, so 0 to 2999 times 1,000,000; 200 gaps add
            // about 300,000,000,000 on average.
            period += (long)(3000 * Math.random())*1000000;
            PointF ep = new PointF((float)(-8+Math.random()*16), (float)(8+Math.random()*2));
            int class_index = (int)((float)(Math.random()*100/(100/(6))));
            // The index is 0 to 5, so each of the six types is picked with nearly equal odds.
            add_enemy_to_level_on_start(enemy_classes[(int)(Math.random()*(6-0.01f))], scene, period);
        }
    }

    @Override
    public boolean get_ready(Context context) {
        return super.get_ready(context);
    }

    @Override
    public String conditions_to_play_string(Context context) {
        // The name of researcher item 1 is joined to the base text with ", ".
        return Setup.get(context).get_reseachers().get_item_by_index(1).get_name() + ", " + super.conditions_to_play_string(context);
    }

    @Override
    public void update(Game_level_scene scene) {
        super.update(scene);
        try {
            int citesCount = scene.get_destroyed_cities();
            // Because this is an equality test, the block runs again on every frame while the
            // count stays at exactly 6.
            if (citesCount == 6) {
                // Walking backwards means a removal at i leaves the indexes still to visit
                // unchanged.
                for (int i = scene._enemies.size() - 1; i >= 0; i--) {

                    Enemy_object eo = scene._enemies.get(i);
                    // Enemies already flagged to die are skipped, and getClass() == matches only
                    // that exact class, not subclasses.
                    if (!eo.is_ready_to_die_flag())
                        if (eo.getClass() == Enemy_plane_f22.class) {
                            eo.die();
                        }
                }
                clear_enemy_tab();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int get_level_icon_index() {
        return 9;
    }

    @Override
    protected int get_about_id_from_res() {
        return R.string.company_level_010_about;
    }

    @Override
    protected int get_name_id_from_res() {
        return R.string.company_level_010_name;
    }
}

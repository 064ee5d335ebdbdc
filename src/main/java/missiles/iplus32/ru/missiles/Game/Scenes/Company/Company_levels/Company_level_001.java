/*
 * First campaign level: it spawns 30 drones from random points above the field at random, never
 * decreasing delays. It is won while fewer than 3 air-defence units and fewer than 6 cities are
 * destroyed. Its availability check and requirement text replace the previous-level rule from
 * Company_level.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_level;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.AirDefense;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Setup;

public class Company_level_001 extends Company_level
{
	@Override
	protected int get_name_id_from_res() {
		return R.string.company_level_001_name;
	}

	@Override
	protected int get_about_id_from_res() {
		return R.string.company_level_001_about;
	}

	@Override
	public String conditions_for_victory(Context context) {	return context.getString(R.string.company_level_001_conditions_for_vicotry); }

    @Override
    public int get_level_icon_index() { return 0; }
	
	@Override
    public boolean is_mission_complete(final Game_level_scene level_scene)
    {
		return level_scene.get_destroyed_air_defense().size() < 3 && level_scene.get_destroyed_cities() < 6;
	}
	
	public Company_level_001(Context context) {super(context);}

    @Override
    public void initialisation(Scene scene, PointF rocket_to_cityf[], PointF rocket_from_posf[])
    {
        // The cast happens before the multiply, so the start is a whole multiple of 1,000,000
        // between 1,000,000,000 and 1,999,000,000; e.g. random 0.25 gives 1250 * 1,000,000.
        long timeSlider = (long) (Math.random()*1000f + 1000f) * 1000000;

        Math.random();

        for (int i=0; i<30; i++)
        {
        // Each drone comes 0 to 2,999,000,000 after the previous one, so spawn times never
        // decrease.
        timeSlider += (long) (Math.random()*3000f) * 1000000;
        // x spans [-8, 8) and y spans [8, 10), so every drone starts in a band above the field.
        PointF position = new PointF( (float) ( (Math.random()*2f - 1f) * 8f ),
                (float) (8f + Math.random() * 2f));
        Enemy_dron dron = new Enemy_dron(scene.get_scene_time(), position , (float) ((Math.random()*0.7f) + 0.4f));
        add_enemy_to_level_local(dron , timeSlider);
        }
    }

    /**
     * This replaces the previous-level rule: the level opens only when some base's current item
     * has ad type index AD_TYPE_INDEX_ZU. Bases with no current item are skipped.
     */
    public boolean get_ready(Context context)
    {
    for (int i=0; i<Setup.get(context).get_base_count(); i++)
    {
        // The empty statement skips bases without a current item; with no bases the loop ends and
        // the method returns false.
        if ( Setup.get(context).get_base(i).get_current_ad_item() == null ) ;
        else
        if (Setup.get(context).get_base(i).get_current_ad_item().get_ad_type_index() == AirDefense.AD_TYPE_INDEX_ZU) return true;
    }
    return false;
    }

    public String conditions_to_play_string(Context context)
    {
        return context.getString(R.string.company_level_001_conditions_to_play) ;
    }
}

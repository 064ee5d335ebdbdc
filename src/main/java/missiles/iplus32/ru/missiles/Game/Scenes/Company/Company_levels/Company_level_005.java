/*
 * Fifth campaign level: it schedules 40 Enemy_rocket_3div enemies at increasing random times
 * through the scene helper that builds objects from a class. It is won while fewer than 6 cities
 * are destroyed. Availability follows Company_level's previous-level rule, and a max_stars_points
 * of 3000 makes each star worth 250 points.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_level;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Setup;

public class Company_level_005 extends Company_level
{
	@Override
	protected int get_name_id_from_res() { return R.string.company_level_005_name; }

    @Override
    protected int get_about_id_from_res() { return R.string.company_level_005_about; }

	@Override
	public String conditions_for_victory(Context context)
    {  return context.getString(R.string.company_level_005_conditions_for_victory); }

    @Override
    public int get_level_icon_index() { return 4; }
	
	@Override
    public boolean is_mission_complete(Game_level_scene level_scene) { return  level_scene.get_destroyed_cities() < 6; }

	public Company_level_005(Context context) {super(context);}

    @Override
    public void initialisation(Scene scene, PointF[] rocket_to_cityf, PointF[] rocket_from_posf)
    {
        // Start offset of 1,000 to 1,999 million in whole millions, since the cast precedes the
        // multiply.
        long timeSlider = (long) (Math.random()*1000f + 1000f) * 1000000;

        int ban_index = (int) (Math.random() * (6 - 0.01f));

        Log.d("iplus32", "add_enemy_to_level_index = " + String.valueOf(ban_index) + " of mass size = " + String.valueOf(6) );

        int enemy_count = 40;
        for (int i=0; i<enemy_count; i++)
        {
            // Each enemy is scheduled 0 to 1,999 million after the previous one, so the start
            // times passed below never decrease.
            timeSlider = timeSlider + (long) (Math.random() * 2000f) * 1000000;

            PointF position = new PointF( (float) ( (Math.random()*2f - 1f) * 8f ),
                    (float) (8f + Math.random() * 2f));
            float degres_angle = (float) (Math.random() * 360f);
            // The object is created from its class by the helper, so any position and angle come
            // from that class, not from this method.
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, timeSlider);
        }
        int f22_count = (int) (Math.random() * 10f + 30);
        for (int i=0; i<f22_count; i++)
        {
            Math.random();
        }
    }

    public boolean get_ready1(Context context)
    {
    for (int i=0; i<Setup.get(context).get_base_count(); i++) {
    }
    return false;
    }

    public String conditions_to_play_string1(Context context)
    { return context.getString(R.string.compay_level_not_ready);
    }

	@Override
	public int max_stars_points() { return 3000; }

}

/*
 * Second campaign level: it schedules 60 Tomahawk rockets from random points above the field with
 * random headings at increasing random times. It is won while fewer than 6 cities and fewer than 3
 * air-defence units are destroyed. Availability and requirement text come from Company_level, so
 * the first level must be done first.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_level;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.R;

public class Company_level_002 extends Company_level
{
	@Override
	protected int get_name_id_from_res() { return R.string.company_level_002_name; }

    @Override
    protected int get_about_id_from_res() { return R.string.company_level_002_about; }

	@Override
	public String conditions_for_victory(Context context) {
	return context.getString(R.string.company_level_002_conditions_for_vicotry);
    }

    @Override
    public int get_level_icon_index() { return 1; }
	
	@Override
    public boolean is_mission_complete(Game_level_scene level_scene)
    {
		return  level_scene.get_destroyed_cities() < 6 &&
                level_scene.get_destroyed_air_defense().size() < 3;
	}
	
	public Company_level_002(Context context) {super(context);}

    @Override
    public void initialisation(Scene scene, PointF[] rocket_to_cityf, PointF[] rocket_from_posf)
    {
        // The cast comes before the multiply, giving a start of 1,000 to 1,999 million in steps of
        // one million.
        long timeSlider = (long) (Math.random()*1000f + 1000f) * 1000000;

        // 6 - 0.01 = 5.99 and the cast truncates, so the value is 0 to 5; here it is only logged.
        int ban_index = (int) (Math.random() * (6 - 0.01f));

        Log.d("iplus32", "add_enemy_to_level_index = " + String.valueOf(ban_index) + " of mass size = " + String.valueOf(6) );

        int enemy_count = 60;
        for (int i=0; i<enemy_count; i++)
        {
         // Each rocket is 0 to 1,999 million after the previous one, so the schedule is
         // non-decreasing.
         timeSlider += (long) (Math.random() * 2000f) * 1000000;
          PointF position = new PointF( (float) ( (Math.random()*2f - 1f) * 8f ),
                 (float) (8f + Math.random() * 2f));
         // Heading in degrees over [0, 360).
         float angle = (float) (Math.random() * 360f);
        Enemy_rocket_tomahawk tomahawk = new Enemy_rocket_tomahawk(position, angle, scene.get_scene_time() );
        add_enemy_to_level_local(tomahawk , timeSlider);
        }
    }
}

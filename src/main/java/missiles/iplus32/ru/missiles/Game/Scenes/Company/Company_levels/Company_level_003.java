/*
 * Third campaign level: it picks one of six cities as the border, places a scaled marker element
 * under it, then attacks with 40 Tomahawks at increasing times. It adds 10 to 19 F-22 planes
 * started within that same time span. The level is won as long as the chosen border city stands,
 * whatever else is lost. Its max_stars_points of 2000 makes each star worth about 166.7 points.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_level;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Company_elements;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_f22;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.R;

public class Company_level_003 extends Company_level
{
	@Override
	protected int get_name_id_from_res() { return R.string.company_level_003_name; }

    @Override
    protected int get_about_id_from_res() { return R.string.company_level_003_about; }

	@Override
	public String conditions_for_victory(Context context) {
    return context.getString(R.string.company_level_003_conditions_for_vicotry);
    }

    @Override
    public int get_level_icon_index() { return 2; }

	/**
	 * 2000 / 12 ≈ 166.67 points per star, so 3 stars give (int) 500.0 = 500.
	 */
	@Override
    public int max_stars_points() { return 2000; }
	
	@Override
    public boolean is_mission_complete(Game_level_scene level_scene)
    {
		// Reads border_city_index set by initialisation; before initialisation runs it is the
		// default 0.
		return  !level_scene._cities[border_city_index].is_destroyed();
	}

	public Company_level_003(Context context) {super(context);}

    /**
     * Shared between initialisation, which picks it, and is_mission_complete, which checks that
     * city.
     */
    int border_city_index;

    @Override
    public void initialisation(Scene scene, PointF rocket_to_cityf[], PointF rocket_from_posf[])
    {
        // we made a border
        border_city_index = Math.min((int) (Math.random() * 6f), 5);

        Company_elements border = null;
        // Cities 0 to 2 put the marker at x = index * 1.9 - 5 (-5, -3.1, -1.2) and y -3.9; cities
        // 3 to 5 use x = (index - 3) * 1.7 + 1.4 (1.4, 3.1, 4.8) and y -4.
        border = new Company_elements(0, border_city_index < 3 ?
                new PointF(border_city_index * 1.9f - 5f, -3.9f) :
                new PointF((border_city_index-3) * 1.7f + 1.4f, -4f),
                        null, scene.get_scene_time());
        // Enlarged 1.5 times and raised by 0.1 after placement, then added to the scene so it is
        // drawn.
        border.scale_to(1.5f, 0);
        border.move_to_y(border.get_position().y + 0.1f, 0);
        scene.add_object(border);

        // ATTACK!
        int enemy_count = 40;

        long level_time_local = (long) (Math.random()*1000f + 1000f) * 1000000;
        int ban_index = (int) (Math.random() * (6 - 0.01f));
        Log.d("iplus32", "add_enemy_to_level_index = " + String.valueOf(ban_index) + " of mass size = " + String.valueOf(6) );
        for (int i=0; i<enemy_count; i++)
        {
            level_time_local += (long) (Math.random() * 2000f) * 1000000;
            PointF position = new PointF( (float) ( (Math.random()*2f - 1f) * 8f ),
                    (float) (8f + Math.random() * 2f));
            float angle = (float) (Math.random() * 360f);
            Enemy_rocket_tomahawk tomahawk = new Enemy_rocket_tomahawk(position, angle, scene.get_scene_time() );
            add_enemy_to_level_local(tomahawk , level_time_local);
        }

        // Between 10 and 19 planes, since random * 10 + 10 truncates to 10..19.
        int f22_count = (int) (Math.random() * 10f + 10);
        for (int i=0; i<f22_count; i++)
        {
            // Each plane starts at a random time in [0, level_time_local), where level_time_local
            // is the last rocket's time, so planes appear during the rocket wave.
            add_enemy_to_level_on_start(Enemy_plane_f22.class,scene, (long) (Math.random() * level_time_local));
        }
    }
}

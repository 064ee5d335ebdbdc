/*
 * Fourth campaign level: it schedules 60 Tomahawks from random points and headings at increasing
 * times. It then adds 20 to 49 B-52H bombers, each with a random start before the last rocket's
 * time. Victory needs only fewer than 6 destroyed cities; destroyed air defence does not count
 * against it.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_levels;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Company.Company_level;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;
import missiles.iplus32.ru.missiles.R;

public class Company_level_004 extends Company_level
{
	@Override
	protected int get_name_id_from_res() { return R.string.company_level_004_name; }

    @Override
    protected int get_about_id_from_res() { return R.string.company_level_004_about; }

	@Override
	public String conditions_for_victory(Context context)
    {  return context.getString(R.string.company_level_004_conditions_for_victory); }

    @Override
    public int get_level_icon_index() { return 3; }
	
	@Override
    public boolean is_mission_complete(Game_level_scene level_scene) { return  level_scene.get_destroyed_cities() < 6; }

	public Company_level_004(Context context) {super(context);}

    @Override
    public void initialisation(Scene scene, PointF[] rocket_to_cityf, PointF[] rocket_from_posf)
    {
        // Start offset of 1,000 to 1,999 million in whole millions, since the cast precedes the
        // multiply.
        long timeSlider = (long) (Math.random()*1000f + 1000f) * 1000000;

        // 0 to 5 after truncating random * 5.99; here it only feeds the log line.
        int ban_index = (int) (Math.random() * (6 - 0.01f));

        Log.d("iplus32", "add_enemy_to_level_index = " + String.valueOf(ban_index) + " of mass size = " + String.valueOf(6) );

        int enemy_count = 60;
        for (int i=0; i<enemy_count; i++)
        {
            // Gaps of 0 to 1,999 million keep the rocket times non-decreasing.
            timeSlider += (long) (Math.random() * 2000f) * 1000000;
            PointF position = new PointF( (float) ( (Math.random()*2f - 1f) * 8f ),
                    (float) (8f + Math.random() * 2f));
            float angle = (float) (Math.random() * 360f);
            Enemy_rocket_tomahawk tomahawk = new Enemy_rocket_tomahawk(position, angle, scene.get_scene_time() );
            add_enemy_to_level_local(tomahawk, timeSlider);
        }

        // Bomber B-52h
        int f22_count = (int) (Math.random() * 30 + 20);
        long timeLocal = timeSlider;
        for (int i=0; i<f22_count; i++)
        {
            // Each bomber gets a random start in [0, timeLocal), inside the span of the rocket
            // wave.
            add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (Math.random() * timeLocal));
        }
    }
}

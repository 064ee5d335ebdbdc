/*
 * Drives the smallest fragment of a split rocket: it flies straight to its assigned target while
 * spinning, then explodes on the city or air defence under it. It has no shooter and does no
 * steering. The first update step with enough elapsed time issues one move_to to the destination
 * together with a random spin over the same duration, and later steps only check for arrival or a
 * fall below y = -6. Collisions use a short segment from the nose to a point 0.25 behind it.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_rocket_3div_part_1_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Vector2D;

public class Enemy_rocket_3div_part1 extends Enemy_object
{
	private static final String TAG = "iplus32";
	float _speed = 2.0f;

	int _rotatiion_speed = 1;

	/**
	 * Set on the first accepted step, so the move_to and the spin are issued only once.
	 */
	boolean target_angle_rich = false;


	public Enemy_rocket_3div_part1(PointF p, float rotation_angle, long s_time)
	{
		// Size 0.25 by 0.25, the smallest of the three fragments.
		super(p, new PointF(0.25f,0.25f), rotation_angle, s_time);
		rotate_to(rotation_angle, 0);
		this.s_time = s_time;
	}

	public void fly_to_target(float x, float y, Scene scene)
	{
		super.fly_to_target(x, y, scene);
	}

	@Override
	public Class get_object_2D()
	{
		return Enemy_rocket_3div_part_1_2D.class;
	}

	@Override
	protected void update_state(Scene scene)
	{
		if(is_ready_to_die_flag())
			return;

		if(_destanation_point == null)
			return;

		Vector2D destination = new Vector2D(_destanation_point);
		Vector2D position = new Vector2D(get_position());
		float dist_to_finish = (float) destination.length(position);

		// Arrival within 0.1 explodes the fragment; no split is possible here.
		if(dist_to_finish < 0.1f)
		{
			boom(scene);
			return;
		}

		if(position.y() < -6.0f)
		{
			die();
			return;
		}

		long cur_time = scene.get_scene_time();
		// Converts nanoseconds to seconds; steps under 0.05 units (25 ms at speed 2) wait, and
		// s_time is left unchanged so the time keeps adding up.
		float time_delta = (float)(cur_time-s_time)/1000000000.0f;
		float shift_distance = _speed*time_delta;
		if(shift_distance < 0.05f)
			return;

		s_time = cur_time;

		if(!target_angle_rich)
		{
			target_angle_rich = true;


			// случайное вращение
			boolean manual_last_rotation = true;
			// Always true, so this branch runs whenever the flag was still false.
			if(manual_last_rotation)
			{
				Vector2D new_position = position.move_coords_by_angle_and_length(get_rotation_angle(), shift_distance);
				float dist = IPfunc.get_lenght(_destanation_point, new_position.toPointF());
				// Duration in milliseconds for the remaining distance measured from one step
				// ahead; 3 units at speed 2 gives 1500 ms.
				long time = (long)(dist / _speed * 1000.0f);

				move_to(_destanation_point, (int) time);
				// The spin target is random between -1080 and 1080, up to three full turns either
				// way, and is reached over the same time as the flight.
				rotate_to((float) (360.0*6*Math.random()) - 1080, time);
			}
		}
	}


	/**
	 * Damages the first city containing the point or, if there is none, the first air defence
	 * containing it, then dies.
	 */
	public void boom(Scene scene)
	{
		Log.d(TAG, "boom: DIE");

		Game_level_scene level = (Game_level_scene) scene;
		PointF position = get_position();

		boolean kill_city = false;

		for(int i = 0; i < level._cities.length; i++)
		{
			Complex_City city = level._cities[i];
			if(city.check_point_inside(position))
			{
				city.boom(scene);
				kill_city = true;
				break;
			}
		}

		if(!kill_city)
			for(int i = 0; i < level._air_defences.length; i++)
			{
				AirDefense defence = level._air_defences[i];

				if(defence.check_point_inside(position))
				{
					defence.boom(scene);
					break;
				}
			}

		die();
	}

	/**
	 * The tail sits 0.25 behind the nose, matching this fragment's length.
	 */
	public PointF get_end_part(PointF p, float rotation_angle)
	{
		Vector2D v = new Vector2D(p).move_coords_by_angle_and_length(rotation_angle, -0.25f);
		return v.toPointF();
	}

	@Override
	public boolean check_object_inside_explotion(PointF center, float radius)
	{
		PointF p = get_position();
		PointF p1 = get_end_part(p, get_rotation_angle());
		// A hit is any contact between the blast circle and the nose-to-tail segment; the geometry
		// is logged on a hit.
		boolean result = IPfunc.circleLineIntersect(p1.x, p1.y, p.x, p.y, center.x, center.y, radius);

		if(result)
		{
			Log.d(TAG, "check_object_inside_explotion: ");
			Log.d(TAG, "p = " + p);
			Log.d(TAG, "p1 = " + p1);
			Log.d(TAG, "c = " + center);
			Log.d(TAG, "c = " + String.valueOf(radius));
		}

		return result;
	}

	@Override
	public boolean check_object_cross_line(PointF p1, PointF p2)
	{
		PointF p = get_position();
		PointF p3 = get_end_part(p, get_rotation_angle());

		PointF result = IPfunc.checkIntersection(p, p3, p1, p2);

		return result != null;
	}

	@Override
	public void shutdown(Scene scene, boolean no_points, boolean no_effects)
	{
		super.shutdown(scene, no_points, no_effects);

		if(!no_effects)
		{
			// The blast sits half a unit behind the nose, with a random size from 0.5 to 1.5 and a
			// duration from 400 to 900.
			PointF p = new Vector2D(get_position()).move_coords_by_angle_and_length(get_rotation_angle(), -0.5f).toPointF();
			Boom1 b = new Boom1(p
					, (float) (0.5f + 1.0f*Math.random())
					, (int) (400 + 500.0*Math.random()), scene);
			scene.add_object(b);
		}
	}

	@Override
	public void shutdown_animation(Scene scene)
	{

	}

	@Override
	public int get_cost()
	{
		return 5;
	}
}

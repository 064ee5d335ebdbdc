/*
 * Drives a large enemy rocket that flies to a destination and, on arrival, either explodes on the
 * city or air defence under it or splits into three smaller rockets. update_state does nothing
 * while _destanation_point is null, so fly_to_target has to run first: it sets the destination,
 * decides by a coin flip whether to split, and attaches a particle shooter. Each update step turns
 * the rocket toward the destination, and once it is aligned the rest of the flight is handed to a
 * single timed move_to. Explosion and line hits are tested against a segment from the nose back to
 * a tail point one unit behind it.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_rocket_3div_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Vector2D;

public class Enemy_rocket_3div extends Enemy_object
{
	private static final String TAG = "iplus32";
	/**
	 * Units per second; both the per-step distance and the move_to duration are derived from it.
	 */
	float _speed = 2.0f;

	/**
	 * Turn applied per update step while steering, and also the threshold below which the
	 * remaining angle is taken in one step.
	 */
	int _rotatiion_speed = 1;

	/**
	 * Set once the heading matches the destination; after that update_state stops steering and the
	 * flight runs on the move_to issued at that moment.
	 */
	boolean target_angle_rich = false;

	ParticleShooterEnemy shooter = null;

	/**
	 * When true, arrival splits the rocket instead of exploding it.
	 */
	boolean divide_flag;

	public Enemy_rocket_3div(PointF p, float rotation_angle, long s_time)
	{
		super(p, new PointF(1f,0.25f), rotation_angle, s_time);
		// Zero duration applies the starting heading at once.
		rotate_to(rotation_angle, 0);
		divide_flag = false;
		this.s_time = s_time;
	}

	public void fly_to_target(float x, float y, Scene scene)
	{
		super.fly_to_target(x, y, scene);
		// Half the rockets split; their destination is raised 2 to 7 units in y, so the split
		// happens that far above the chosen target.
		if(Math.random() < 0.5)
		{
			y = (float) (y + 2.0f + Math.random()*5.0);
			divide_flag = true;
			_destanation_point.y = y;
		}

		// The shooter is parented with offset (0.5, 0) and is killed explicitly in boom,
		// divide_rocket and shutdown.
		shooter = new ParticleShooterEnemy(new PointF(0.5f,0), scene.get_scene_time());
		shooter.set_parent(this);
		scene.add_object(shooter);
	}

	@Override
	public Class get_object_2D()
	{
		return Enemy_rocket_3div_2D.class;
	}

	/**
	 * Spawns three fragments at the current position and heading, each sent to one of the three
	 * targets nearest to this rocket, then removes the shooter and the rocket itself.
	 */
	private void divide_rocket(Scene scene)
	{
		PointF p = get_position();
		float rotation_angle = get_rotation_angle();

		Game_level_scene level = (Game_level_scene) scene;
		PointF[] targets = level.get_all_targets();
		float[] distances = new float[targets.length];

		// If a distance fails, the method returns before spawning anything and the rocket stays
		// alive, so the next update that finds it at the destination tries again.
		try
		{
			for(int i = 0; i < targets.length; i++)
				distances[i] = IPfunc.get_lenght(targets[i], p);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return;
		}

		// pick the three nearest distinct targets
		ArrayList<Integer> ids = new ArrayList<>();

		for(int i = 0; i < 3; i++)
		{
			// Only targets closer than 1000 can be picked, and indexOf skips indices already
			// chosen; for distances {3, 1, 5, 2} the ids come out as 1, 3, 0.
			float min_lenght = 1000.0f;
			int id = -1;
			for(int j = 0; j < distances.length; j++)
				if(distances[j]<min_lenght && ids.indexOf(j) < 0)
				{
					min_lenght = distances[j];
					id = j;
				}

			ids.add(id);
		}


		// The nearest target goes to part3, the second nearest to part2 and the third to part1.
		Enemy_rocket_3div_part3 rocket_part_3 = new Enemy_rocket_3div_part3(p, rotation_angle, level.get_scene_time());
		rocket_part_3.fly_to_target(targets[ids.get(0)].x, targets[ids.get(0)].y, level);
		level.add_enemy_object_to_scene(rocket_part_3);

		Enemy_rocket_3div_part2 rocket_part_2 = new Enemy_rocket_3div_part2(p, rotation_angle, level.get_scene_time());
		rocket_part_2.fly_to_target(targets[ids.get(1)].x, targets[ids.get(1)].y, level);
		level.add_enemy_object_to_scene(rocket_part_2);

		Enemy_rocket_3div_part1 rocket_part_1 = new Enemy_rocket_3div_part1(p, rotation_angle, level.get_scene_time());
		rocket_part_1.fly_to_target(targets[ids.get(2)].x, targets[ids.get(2)].y, level);
		level.add_enemy_object_to_scene(rocket_part_1);

		if(shooter != null)
			shooter.die();

		die();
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

		// Being within 0.1 of the destination counts as arrival.
		if(dist_to_finish < 0.1f)
		{
			if(divide_flag)
			{
				divide_rocket(scene);
			}
			else
				boom(scene);

			return;
		}

		// Falling below y = -6 removes the rocket with die() alone, skipping boom.
		if(position.y() < -6.0f)
		{
			die();
			return;
		}

		long cur_time = scene.get_scene_time();
		// Scene time is in nanoseconds, and s_time only advances when a step is taken, so short
		// frames add up: at speed 2 a 16 ms frame gives 0.032 and is skipped, and the next one
		// gives 0.064 and proceeds.
		float time_delta = (float)(cur_time-s_time)/1000000000.0f;
		float shift_distance = _speed*time_delta;
		if(shift_distance < 0.05f)
			return;

		s_time = cur_time;

		if(!target_angle_rich)
		{
			// Point one unit behind the nose; the sign of the triangle area (nose, that point,
			// destination) tells which side of the heading line the destination lies on, and so
			// picks the turn direction.
			Vector2D before = new Vector2D(position).move_coords_by_angle_and_length(get_rotation_angle(), - 1.0f);
			float where_p2 = IPfunc.triangle_area_2(position.toPointF(), before.toPointF(), destination.toPointF());

			float angle_delta = _rotatiion_speed;

			float destanation_angle = IPfunc.angleBetween2Lines(before.toPointF(),position.toPointF(),position.toPointF(), destination.toPointF());
			// When less than one step of turning remains, the turn is clamped to the exact angle
			// and steering ends this update.
			if(angle_delta > destanation_angle)
			{
				target_angle_rich = true;
				angle_delta = destanation_angle;
			}

			if(where_p2 < 0.0f)
				rotate_to(get_rotation_angle()+angle_delta, 0);
			else
				rotate_to(get_rotation_angle()-angle_delta, 0);


			if(target_angle_rich)
			{
				// The remaining distance is measured from one step ahead and converted to
				// milliseconds at _speed; 4 units at speed 2 gives 2000 ms.
				Vector2D new_position = position.move_coords_by_angle_and_length(get_rotation_angle(), shift_distance);
				float dist = IPfunc.get_lenght(_destanation_point, new_position.toPointF());
				long time = (long)(dist / _speed * 1000.0f);

				move_to(_destanation_point, (int) time);
			}
		}
	}


	/**
	 * Damages at most one structure: the first city containing the impact point or, if there is
	 * none, the first air defence containing it; the rocket and its shooter die either way.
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

		if(shooter != null)
			shooter.die();
	}

	/**
	 * Tail point one unit behind the given nose position along the heading; the collision tests
	 * use the segment between the two.
	 */
	public PointF get_end_part(PointF p, float rotation_angle)
	{
		Vector2D v = new Vector2D(p).move_coords_by_angle_and_length(rotation_angle, -1.0f);
		return v.toPointF();
	}

	@Override
	public boolean check_object_inside_explotion(PointF center, float radius)
	{
		PointF p = get_position();
		PointF p1 = get_end_part(p, get_rotation_angle());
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

		if(shooter != null)
			shooter.die();

		// The blast sits half a unit behind the nose, with a random size from 0.5 to 1.5 and a
		// duration from 400 to 900.
		if(!no_effects)
		{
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
		// Twice what each split fragment returns.
		return 10;
	}
}

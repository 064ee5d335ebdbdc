package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;

import java.lang.reflect.Constructor;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_c200_destroyed_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Vector2D;

/**
 * Base for gun-type defenses. The gun aims while a finger holds the sight and fires Missile_Bullet
 * shots at a fixed interval until the bag is empty.
 */
abstract public class AirDefense_gun extends AirDefense {
	private static final String TAG = "iplus32";

	Sight_field sf = null;
	private long last_fire_time = 0;

	public AirDefense_gun(PointF position, PointF scale, Context context, long scene_time) { super(position, scale, context, scene_time); }
	public AirDefense_gun(Context context) { super(context); }
	
	abstract protected PointF gun_angle_offset();
	
	abstract public long get_fire_speed();
	abstract protected PointF bullets_bag_offset();
	abstract protected float burrel_length();
	
	public boolean is_autofire() {return false;}
	public int get_missile_icon_index() {return 1;}
	public int get_ad_type_index() {return 1;}
	@Override
	protected String get_ad_weapon_name(Context c) {return c.getString(R.string.bullets);}
	/**
	 * Builds a throwaway bullet only to read its speed, so the reported speed always matches what
	 * Missile_Bullet flies at.
	 */
	public float get_rockets_speed() {return new Missile_Bullet(new PointF(0,0), 0, new PointF(0,0), null, 0).get_speed();}
	
	@Override
	public AirDefense upgrade(Context context) {
		Class upgrade_class = get_upgrade_class();
		if (upgrade_class == null) return null;
		try {
			// Every upgrade class needs a (PointF, PointF, Context, long) constructor. Any
			// reflection failure is printed and upgrade() returns null.
			Constructor c = upgrade_class.getDeclaredConstructor(PointF.class, PointF.class, Context.class, long.class);
			// The new unit keeps this position and gets scale (1,1). It is built with
			// this.context, and only restore() gets the context passed in.
			AirDefense ret = (AirDefense) c.newInstance(get_position(), new PointF(1, 1), this.context, system_time);
			ret.set_upgrated();
			ret.restore(context);
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public void draw_sight(IP_Renderer r) {
		if (sight == null) return;
		// When the ammo is gone the sight is removed here, and point_id is reset to -1.
		if (get_missiles_left() == 0) {
			sight.die();
			sight = null;
			point_id = -1;
			return;
		}
		sight.Render(r);
	}

	@Override
	public Class object_2d_destroied() {return AirDefense_c200_destroyed_2D.class;}

	boolean fireing_flag = false;
	@Override
	public void Render(IP_Renderer r) {
		PointF tmp_pos = get_position();
		PointF tmp_scl = get_scale();
		float tmp_ang = get_rotation_angle();
		
		if (get_state() == STATE_DESTROYED) {
			// Converts nanoseconds to milliseconds, then to 10-second steps, wrapped to frames
			// 0..9. For example, 25,000 ms elapsed gives 2.5, so frame 2.
			int frame_id = (int) ( ( ((float)(System.nanoTime() - time_start) / 1000000f) / 10000f) % 10);
			r.get_object(get_object_2D())
			.draw(r, tmp_pos.x, tmp_pos.y, 
					tmp_ang, 
					tmp_scl.x, tmp_scl.y,
					get_alpha(), frame_id, 0);
		} else {
			// Maps the gun angle 0..180 onto frames 0..36. For example, 90° gives frame 18.
			int frame_z_id = (int)(get_gun_angle() / 180f * 36);
			
			boolean fireing_flame = false;
			if (fireing_flag) {
				if (get_state() == STATE_READY_TO_FIGHT) {
					float rl_speed = get_fire_speed();
					// Time since the last shot as a percentage of the fire interval. The flame is
					// hidden during the first 15% of each interval. With 500 ms, 50 ms gives 10%
					// and no flame, while 100 ms gives 20% and flame.
					long dt = (system_time - last_fire_time) / 1000000l;
					float dt_speed = (float)dt / rl_speed * 100f; 
					fireing_flame = (dt_speed % 100f) < 15f ? false : true;
				}
			}
			
			int frame_fire_id = fireing_flame ? 1 : 0;
			
			r.get_object(get_object_2D())
			.draw(r,  tmp_pos.x, tmp_pos. y, 
					tmp_ang, 
					tmp_scl.x, tmp_scl.y,
					get_alpha(),
					frame_z_id, frame_fire_id );
		}
		
		draw_sight(r);
		
		// An icon drawing failure is printed and swallowed so the frame still finishes.
		try {
			render_missiles_icons(r);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
	}
		
	@Override
	public Missile new_Missile(PointF source_point, float angle, PointF scale, Context context, long sys_time) {
		// Only source_point is used. The angle, scale, context and time arguments are ignored in
		// favour of this object's own fields.
		return new Missile_Bullet(source_point, 0, new PointF(1, 1), this.context, system_time);
	}
	
	protected void fire(Scene scene, PointF target) {
		long dt = scene.get_scene_time();
		// The fire interval is in milliseconds and is scaled by 1,000,000 to compare with scene
		// time. For example, 500 becomes 500,000,000.
		long t = get_fire_speed() * 1000000l;
		if (dt - last_fire_time < t) return;
		// The slot is consumed before the bag is checked, so an empty bag also resets the timer.
		last_fire_time = dt;
		
		Missile_Bullet tmp_bullet = (Missile_Bullet) missiles_bag.get_missile_to_fire();
		if (tmp_bullet == null) {
			set_state(STATE_PREPARE); 
			return;
		}
		tmp_bullet.fly_to_target( target.x, target.y, scene, this);
		
		scene.add_object(new Gun_flare(tmp_bullet.get_position(), tmp_bullet.get_rotation_angle(), scene.get_scene_time()));
		
		// The bullet is inserted before this gun in the scene's object order.
		scene.add_object_before( tmp_bullet, this);
		// update() only calls fire() in READY_TO_FIGHT, so PREPARE stops shooting.
		if (missiles_bag.is_empty()) set_state(STATE_PREPARE);
		else set_state(STATE_READY_TO_FIGHT);
	}
	
	public boolean mouse_down_on_ad(PointF xy, int finger_id, Scene acene) {
		if (check_point_inside(xy)) {
			start_targeting_and_fire(xy, finger_id, acene);
			return true;
		}
		return false;
	}

	public boolean mouse_up_on_ad(PointF xy, int finger_id, Scene scene) {
		// Only the finger that started targeting can end it.
		if (sight_finger_id == finger_id) {
			stop_targeting_and_fire();
			return true;
		}
		return false;
	}	
	
	public void mouse_move_on_ad(PointF xy, int finger_id, Scene acene) {
		if (finger_id == sight_finger_id) {
			update_targeting_and_fireing(xy, acene);
		}
	}
	
	public void set_gun_angle(float a) {
		// The angle is stored even when out of range or with an empty bag. Only the bag's
		// placement is skipped then.
		_gun_angle = a;
		try {
			if (!missiles_bag.is_empty()) {
				if (a < 0) return;
				if (a > 180f) return;
				Vector2D rocket_point = new  Vector2D( get_position() ); 
				get_scale();
				Vector2D rp = rocket_point.plus( bullets_bag_offset() );
				// The next bullet sits burrel_length along the barrel direction (-a) from the
				// offset point.
				rp = rp.move_coords_by_angle_and_length(-a, burrel_length() );
				missiles_bag.move_to( rp.toPointF(), 0);
				missiles_bag.rotate_to(-a, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	float old_rotate_time = 0;
	public void rotate_gun_to_point(float x, float y, Scene s) {
		if (missiles_bag == null) return;
		PointF target = new PointF(x, y);
		
		// the gun never aims below its own position
		if (target.y < get_position().y) {
			target.set(x, get_position().y);
		}
		
		PointF tmp_pos = get_position();
		// The aim angle is measured from this offset pivot, not from the base position.
		tmp_pos.set( tmp_pos.x + gun_angle_offset().x, tmp_pos.y + gun_angle_offset().y );
		
		
		
		float a3 = IPfunc.get_angle_between_two_points_and_horizontal(tmp_pos, target);
		// Clamped to 0..180 so the gun never points under the horizontal.
		a3 = Math.max(0, Math.min(180f, a3));		
		
		get_gun_angle();
		
		float speed =  (s.get_scene_time() - old_rotate_time) / (get_targeting_speed()*1000000l);
		old_rotate_time = s.get_scene_time();
		
		speed = Math.min(speed, 1);
		
		set_gun_angle(a3);
	}	
	

	void start_targeting_and_fire(PointF xy, int finger_id, Scene acene) {
		PointF s_pos = get_position();
		// The sight starts 0.3 below the gun position.
		s_pos.y -= 0.3f;
		// At most one sight and one sight field exist at a time. Old ones are killed before new
		// ones are made.
		if (sight != null) {
			sight.die();
			sight = null;
		}
		sight = new Sight_laser(s_pos, 0);
		sight_finger_id = finger_id;
		if (sf != null) {sf.die(); sf = null;}
		sf = new Sight_field(s_pos, acene.get_scene_time(), this);
		acene.add_object_before(sf, this);
		
		targeting_flag = true;
	}
	
	public void stop_targeting_and_fire() {
		targeting_flag = false;
		fireing_flag = false;
		sight_finger_id = -1;
		if (sight != null) {
			// The field is cleared at once so a new touch can create a fresh sight while this one
			// shrinks. The old sight dies only in the shrink callback.
			final Sight_laser s_tmp = sight;
			sight = null;	
			s_tmp.scale_to(0, 200, new Runnable() {
				@Override
				public void run() {
					s_tmp.die();
				}
			});			
		}

		if (sf != null) {
			final Sight_field sf_tmp = sf;
			sf = null;
			sf_tmp.scale_to(0, 250, new Runnable() {
				@Override
				public void run() {
					sf_tmp.die();
				}
			});
		}

	}
	
	
	public void update_targeting_and_fireing(PointF f, Scene acene) { 
		if (sight != null) {
			sight.move_to(f, 0);	
		}
		float l = IPfunc.get_lenght(f,  get_position());
		// Firing needs the sight more than 3 units from the gun. Closer drags only aim.
		fireing_flag = l > 3.f;
	}

	boolean targeting_flag = true;
	
	

	@Override
	public void update(Scene scene) {
		super.update(scene);
		
		if (targeting_flag) {
			// This early return also skips the firing block below.
			if (sight == null) return;
			PointF sp = sight.get_position();
			rotate_gun_to_point( sp.x, sp.y, scene);
		} 		

		if (fireing_flag) {
			if (sight == null) return;
			PointF sp = sight.get_position();
			
			if (get_state() == STATE_READY_TO_FIGHT) {
				fire(scene, sp);
			}

		}
		
		
	}
	
	@Override
	public void boom(Scene scene) {
		super.boom(scene);
		// Destruction and removal both take the sight and field away.
		stop_targeting_and_fire();
	}
	
	@Override
	public void die() {
		super.die();
		stop_targeting_and_fire();
	}
	
	
}

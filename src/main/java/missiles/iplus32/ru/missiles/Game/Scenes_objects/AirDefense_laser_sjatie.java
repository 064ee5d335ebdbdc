package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_laser_sjatie_2D;
import missiles.iplus32.ru.missiles.R;

/**
 * Middle step of the laser chain. Upgrades to peresvet.
 */
public class AirDefense_laser_sjatie extends AirDefense_lazer {
	private static final String TAG = "iplus32";

	public AirDefense_laser_sjatie(Context c) {super(c);}
	public AirDefense_laser_sjatie(PointF position, PointF scale, Context context, long sys_time) {
		super(position, scale, context, sys_time);
	}	

	@Override
    protected int get_self_laser_flash_index() { return 2; }	
	
	@Override
	protected float[] get_self_laser_color() {
		// Red beam.
		float laser_red = 1;
		float laser_green = 0;
		float laser_blue = 0;		
		float laser_alpha = 1;
		return new float[] { laser_red, laser_green, laser_blue, laser_alpha };
	}
	
	@Override
	protected PointF gun_angle_offset() { return new PointF(0, 0); }
	
	@Override
	protected PointF bullets_bag_offset() {	return new PointF(1, 1); }	
	
	@Override
	protected PointF correct_position_by_gun_ungle(PointF p) {
		// The 15° shift moves the zero point. At 105° the x offset is 0, and at 15° it is -0.3. y
		// always drops by 0.2.
		float zz = -(float) Math.cos( (get_gun_angle()-15) / 180f * Math.PI) * 0.3f;
		// The passed point is changed in place and returned.
		p.x += zz; p.y -= 0.2f;
		return p;
	}
	

	@Override
	public Class object_2d_normal() { return AirDefense_laser_sjatie_2D.class; }
	
	@Override public Class get_upgrade_class() {return AirDefense_laser_peresvet.class;}
	@Override protected int get_boom_period() {return 2000;}	
	@Override public int get_missile_points_cost() {return 20;}
	
	@Override public int get_bonus_missiles_count(Context c) { return 4; }
	@Override public int get_zrk_index() { return 1; }
	@Override protected int _default_missiles_count() { return 3; } 
	@Override public long get_fire_speed() { return 10; }
	/**
	 * Between stilet's and peresvet's reload values.
	 */
	@Override public long get_reload_speed() { return 5000000000l; }
	@Override public int get_missiles_capacity() {return 1;}	
	@Override public long get_targeting_speed() {return 100;}
	@Override protected float get_self_laser_width() {return 0.4f;}
	@Override public int get_cost() {return 50000;}
	@Override public int get_rocket_kit_cost() {return 2000;}
	@Override public int get_repair_kit_cost() {return 8000;}

	@Override
	public String get_name(Context context) {
		return context.getString(R.string.sjatie_name);
	}	
	
	@Override
	protected float burrel_length() {return 1;}
}

package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_laser_stilet_2D;
import missiles.iplus32.ru.missiles.R;

/**
 * First step of the laser chain. Upgrades to sjatie.
 */
public class AirDefense_laser_stilet extends AirDefense_lazer {
	private static final String TAG = "IPLUS32";


	public AirDefense_laser_stilet(Context c) {super(c);}
	public AirDefense_laser_stilet(PointF position, PointF scale, Context context, long sys_time) {
		super(position, scale, context, sys_time);
	}	

	@Override
    protected int get_self_laser_flash_index() { return 0; }	
	
	@Override
	protected float[] get_self_laser_color() {
		// Green beam.
		float laser_red = 0;
		float laser_green = 1;
		float laser_blue = 0;		
		float laser_alpha = 1;
		return new float[] { laser_red, laser_green, laser_blue, laser_alpha };
	}
	
	/**
	 * The aim pivot sits 0.5 above the base position.
	 */
	@Override
	protected PointF gun_angle_offset() { return new PointF(0, 0.5f); }
	
	@Override
	protected PointF bullets_bag_offset() {	return new PointF(1, 1); }	
	
	@Override
	protected PointF correct_position_by_gun_ungle(PointF p) {
		// The x offset ranges from -0.15 at 0° through 0 at 90° to +0.15 at 180°. y always drops
		// by 0.1.
		float zz = -(float) Math.cos(get_gun_angle() / 180f * Math.PI) * 0.15f;
		p.x += zz; p.y -= 0.1f;
		return p;
	}
	

	@Override
	public Class object_2d_normal() { return AirDefense_laser_stilet_2D.class; }
	
	@Override public Class get_upgrade_class() {return AirDefense_laser_sjatie.class;}
	@Override public int get_boom_period() {return 1000;}	
	@Override public int get_missile_points_cost() {return 10;}
	
	@Override public int get_bonus_missiles_count(Context c) { return 6; }
	@Override public int get_zrk_index() { return 0; }
	@Override protected int _default_missiles_count() { return 3; } 
	@Override public long get_fire_speed() { return 10; }
	@Override public long get_reload_speed() { return 3000000000l; }
	@Override public int get_missiles_capacity() {return 1;}	
	@Override public long get_targeting_speed() {return 100;}
	/**
	 * Half the beam width of sjatie and peresvet.
	 */
	@Override protected float get_self_laser_width() {return 0.2f;}
	@Override public int get_cost() {return 10000;}
	@Override public int get_rocket_kit_cost() {return 1000;}
	@Override public int get_repair_kit_cost() {return 5000;}

	@Override
	public String get_name(Context context) {
		return context.getString(R.string.stilet_name);
	}	
	
	@Override
	protected float burrel_length() {return 1;}	
}

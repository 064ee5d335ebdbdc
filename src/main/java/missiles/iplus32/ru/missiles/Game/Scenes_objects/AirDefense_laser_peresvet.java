package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_laser_peresvet_2D;
import missiles.iplus32.ru.missiles.R;

/**
 * Last step of the laser upgrade chain (stilet, then sjatie, then peresvet). get_upgrade_class()
 * returns null, so upgrade() returns null.
 */
public class AirDefense_laser_peresvet extends AirDefense_lazer {


	public AirDefense_laser_peresvet(Context c) {super(c);}
	public AirDefense_laser_peresvet(PointF position, PointF scale, Context context, long sys_time) {
		super(position, scale, context, sys_time);
	}	

	@Override
    protected int get_self_laser_flash_index() { return 3; }	
	
	@Override
	protected PointF gun_angle_offset() {return new PointF(1, 1);}
	
	@Override
	protected PointF bullets_bag_offset() {	return new PointF(1, 1); }	
	
	

	@Override
	protected PointF correct_position_by_gun_ungle(PointF p) {
		// Degrees to radians. At 90°, rx = 0 and ry = -0.1, so y is unchanged. At 0°, rx = -0.3, x
		// shifts by -0.31 and y by -0.1.
		double arad = get_gun_angle() / 180f * Math.PI;
		float rx = (float) -Math.cos(arad) * 0.3f;
		float ry = (float) -Math.sin(arad) * 0.1f;
		// The passed point is changed in place and also returned.
		p.x = (float) (p.x - 0.25f + rx * 0.2);
		p.y = p.y - 0.1f - ry;
		return p;
	}
	

	@Override public int get_bonus_missiles_count(Context c) { return 2; }
	
	@Override
	public Class object_2d_normal() { return AirDefense_laser_peresvet_2D.class; }

	@Override
	protected float[] get_self_laser_color() {
		// White beam.
		float laser_red = 1;
		float laser_green = 1;
		float laser_blue = 1;		
		float laser_alpha = 1f;
		return new float[] { laser_red, laser_green, laser_blue, laser_alpha };
	}
	
	@Override protected int get_boom_period() {return 5000;}
	/**
	 * Twice the sjatie reload value and the longest of the three lasers.
	 */
	@Override public long get_reload_speed() { return 10000000000l; }
	@Override public int get_zrk_index() { return 2; } 
	@Override protected int _default_missiles_count() { return 3; } 
	@Override public long get_fire_speed() { return 10; }
	@Override public int get_missiles_capacity() {return 1;}	
	@Override public long get_targeting_speed() {return 100;}
	@Override
	protected float get_self_laser_width() {return 0.4f;} 
	@Override public Class get_upgrade_class() {return null;}
	@Override public int get_missile_points_cost() {return 50;}

	
	@Override
	public String get_name(Context context) {return context.getString(R.string.peresvet_name);}	

	@Override public int get_cost() {return 100000;}
	@Override public int get_rocket_kit_cost() {return 10000;}
	@Override public int get_repair_kit_cost() {return 15000;}
	@Override
	protected float burrel_length() {return 1;}	
}

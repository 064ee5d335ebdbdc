package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_gun_76_2D;
import missiles.iplus32.ru.missiles.R;

/**
 * 76 mm gun. Its upgrade() produces AirDefense_ZU_23.
 */
public class AirDefense_gun_76 extends AirDefense_gun {
	private static final String TAG = "iplus32";

	public AirDefense_gun_76(PointF position, PointF scale, Context context, long sys_time) {
		super(position, scale, context, sys_time);
	}
	public AirDefense_gun_76(Context c) { super(c); }

	
	/**
	 * In milliseconds between shots, per fire(): 500 gives at most two shots per second.
	 */
	public long get_fire_speed() {return 500;}
	@Override
	public long get_reload_speed() {return 3000000000l;}
	
	@Override
	public int get_zrk_index() {return 0;}

	@Override
	public int get_bonus_missiles_count(Context c) {
		return get_default_ammunition_count_with_reseraches(c);
	}
	
	@Override protected int _default_missiles_count() {return 20;}	
	/**
	 * The bag holds 10 bullets, while the default ammunition is 20.
	 */
	@Override public int get_missiles_capacity() {return 10;}
	
	@Override public Class get_upgrade_class() {return AirDefense_ZU_23.class;}
	@Override public long get_targeting_speed() {return 2000;}
	@Override public int get_missile_points_cost() {return 1;}
	
	@Override
	public Class object_2d_normal() {return AirDefense_gun_76_2D.class;}
	
	@Override public int get_cost() {return 10000;}
	@Override public int get_rocket_kit_cost() {return 5000;}
	@Override public int get_repair_kit_cost() {return 10000;}

	@Override
	protected PointF gun_angle_offset() {
		PointF ret = new PointF(0, 0);
		// The pivot and the bag share the same 0.1 vertical offset, so bullets start 0.5 along the
		// barrel from the pivot.
		ret.set(0, 0.1f);
		return ret;
	}
	@Override
	protected PointF bullets_bag_offset() {
		PointF ret = new PointF(0, 0);
		ret.set(0, 0.1f);		
		return ret;
	}	
	

	@Override
	protected float burrel_length() {return .5f;}
	@Override public int get_missile_icon_index() { return 1; }
	
	@Override
	public String get_name(Context context) {
		return context.getString(R.string.gun_76_mm);
	}
}

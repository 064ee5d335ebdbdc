/*
 * Defines the upper gun-based air defense unit by overriding AirDefense_gun hooks with fixed
 * values: its display name, the 2D sprite classes, barrel and bag geometry, and its ammunition,
 * timing and price figures. The base class reads these hooks, and nothing here keeps state of its
 * own. AirDefense_ZU_23 names this class as its upgrade, and this class names none.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_c200_destroyed_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_zsu_23_4_2D;
import missiles.iplus32.ru.missiles.R;

public class AirDefense_ZSU_23_4 extends AirDefense_gun {


    private static final String TAG = "iplus32";

    public AirDefense_ZSU_23_4(PointF pos, PointF scale, Context context, long _system_time) {
        super(pos, scale, context, _system_time);
    }

    public AirDefense_ZSU_23_4(Context context) {
        super(context);
    }

    /**
     * No upgrade class: AirDefense_ZU_23 points here, and the chain stops at this class.
     */
    @Override
    public Class get_upgrade_class() {
        return null;
    }


    @Override
    public String get_name(Context context) {
        return context.getString(R.string.ZSU_23_4);
    }


    @Override
    public Class object_2d_normal() {
        return AirDefense_zsu_23_4_2D.class;
    }

    @Override
    public Class object_2d_destroied() {
        return AirDefense_c200_destroyed_2D.class;
    }


    @Override
    public int get_bonus_missiles_count(Context context) {
        return get_default_ammunition_count_with_reseraches(context);
    }



    @Override
    protected PointF bullets_bag_offset() {
        return new PointF(0.0f, -0.3f);
    }

    @Override
    protected PointF gun_angle_offset() {
        return new PointF(0.0f, 0.0f);
    }

    /**
     * 120 rounds by default, three times the 40-round capacity returned by get_missiles_capacity.
     */
    @Override
    protected int _default_missiles_count() {
        return 120;
    }

    @Override
    protected float burrel_length() {
        return 0.7f;
    }

    /**
     * 5000000000 is five times the reload value of AirDefense_c200 and longer than the 3000000000
     * of AirDefense_ZU_23.
     */
    @Override
    public long get_reload_speed() {
        return 5000000000L;
    }

    /**
     * Targeting 500 and fire speed 100 are each half of the figures returned by AirDefense_ZU_23.
     */
    @Override
    public long get_targeting_speed() {
        return  500L;
    }

    @Override
    public int get_missiles_capacity() {
        return 40;
    }

    @Override
    public int get_rocket_kit_cost() {
        return 40000;
    }

    @Override
    public int get_repair_kit_cost() {
        return 80000;
    }

    @Override
    public int get_missile_points_cost() {
        return 1;
    }


    @Override
    public int get_cost() {
        return 500000;
    }

    @Override
    public long get_fire_speed() {
        return 100L;
    }

    /**
     * Index 2 here, against 1 for AirDefense_ZU_23.
     */
    @Override
    public int get_zrk_index() {
        return 2;
    }
}

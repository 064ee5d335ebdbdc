/*
 * Defines the entry gun-based air defense unit for AirDefense_gun. It returns a name, a sprite
 * class, geometry offsets and fixed ammunition, timing and cost figures, and the base class reads
 * them. It names AirDefense_ZSU_23_4 as its upgrade class. No destroyed-sprite override appears
 * here, so that sprite comes from a superclass.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_zu_23_2D;
import missiles.iplus32.ru.missiles.R;

public class AirDefense_ZU_23 extends AirDefense_gun {

    private static final String TAG = "iplus32";

    public AirDefense_ZU_23(PointF pos, PointF scale, Context context, long _system_time) {
        super(pos, scale, context, _system_time);
    }


    /**
     * Bonus rounds are whatever get_default_ammunition_count_with_reseraches returns; every
     * launcher in this document uses that same source.
     */
    @Override
    public int get_bonus_missiles_count(Context context) {
        return get_default_ammunition_count_with_reseraches(context);
    }

    @Override
    public Class get_upgrade_class() {
        return AirDefense_ZSU_23_4.class;
    }

    @Override
    public String get_name(Context context) {
        return context.getString(R.string.ZU_23);
    }


    @Override
    public Class object_2d_normal() {
        return AirDefense_zu_23_2D.class;
    }

    public AirDefense_ZU_23(Context context) {
        super(context);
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
     * 60 rounds by default, three loads of the 20-round capacity.
     */
    @Override
    protected int _default_missiles_count() {
        return 60;
    }

    /**
     * Barrel length 0.6, a little shorter than the 0.7 of AirDefense_ZSU_23_4.
     */
    @Override
    protected float burrel_length() {
        return 0.6f;
    }



    @Override
    public long get_reload_speed() {
        return 3000000000L;
    }

    @Override
    public long get_targeting_speed() {
        return  1000L;
    }



    @Override
    public int get_missiles_capacity() {
        return 20;
    }

    @Override
    public int get_rocket_kit_cost() {
        return 10000;
    }

    @Override
    public int get_repair_kit_cost() {
        return 20000;
    }


    @Override
    public int get_missile_points_cost() {
        return 1;
    }

    /**
     * Costs 100000, a fifth of the 500000 for AirDefense_ZSU_23_4.
     */
    @Override
    public int get_cost() {
        return 100000;
    }


    @Override
    public long get_fire_speed() {
        return 200L;
    }


    /**
     * Index 1, against 2 for AirDefense_ZSU_23_4.
     */
    @Override
    public int get_zrk_index() {
        return 1;
    }
}

/*
 * Defines the first missile launcher of a three-step line that AirDefense_c300 and AirDefense_c400
 * continue. It supplies the AirDefense base with a Missile_c200 factory, a rocket speed read from
 * a probe missile, sprite classes, and fixed ammunition, timing and price figures. upgrade
 * replaces this object with a fresh AirDefense_c300 at the same spot, and carries the base index
 * across before restore runs.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_c200_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_c200_destroyed_2D;
import missiles.iplus32.ru.missiles.R;

public class AirDefense_c200 extends AirDefense {

    private static final String TAG = "iplus32";

    public AirDefense_c200(PointF pos, PointF scale, Context context, long _system_time) {
        super(pos, scale, context, _system_time);
    }

    public AirDefense_c200(Context context) {
        super(context);
    }

    @Override
    public Missile new_Missile(PointF pos, float angle, PointF scale, Context c, long time) {
        return new Missile_c200(pos, 0, new PointF(1,1), context, system_time);
    }

    @Override
    public float get_rockets_speed() {
        Missile_c200 tmp = new Missile_c200(new PointF(0.0f, 0.0f), 0.0f, new PointF(0.0f, 0.0f), null, 0);
        return tmp.get_speed();
    }

    @Override
    public AirDefense upgrade(Context context) {

        PointF pos = get_position();

        AirDefense res = new AirDefense_c300(pos, new PointF(1.0f, 1.0f), this.context, system_time);
        res.set_base_index(this.get_base_index());

        res.set_upgrated();

        res.restore(context);

        return res;
    }

    @Override
    public Class get_upgrade_class() {
        return AirDefense_c300.class;
    }

    @Override
    public String get_name(Context context) {
        return context.getString(R.string.ad_c200_angara);
    }

    @Override
    protected String get_ad_weapon_name(Context context) {
        return context.getString(R.string.ad_missiles);
    }

    @Override
    public Class object_2d_normal() {
        return AirDefense_c200_2D.class;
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
    protected int _default_missiles_count() {
        return 5;
    }

    @Override
    public long get_reload_speed() {
        return 1000000000L;
    }

    @Override
    public long get_targeting_speed() {
        return  1000L;
    }

    @Override
    public int get_missiles_capacity() {
        return 1;
    }

    @Override
    public int get_rocket_kit_cost() {
        return 5000;
    }

    @Override
    public int get_repair_kit_cost() {
        return 10000;
    }

    /**
     * Each missile costs 5 missile points, against 10 for AirDefense_c300 and 20 for
     * AirDefense_c400.
     */
    @Override
    public int get_missile_points_cost() {
        return 5;
    }

    @Override
    public int get_ad_type_index() {
        return 0;
    }

    /**
     * Index 0, then 1 for AirDefense_c300 and 2 for AirDefense_c400.
     */
    @Override
    public int get_zrk_index() {
        return 0;
    }

    @Override
    public int get_cost() {
        return 10000;
    }
}

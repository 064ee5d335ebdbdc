/*
 * Defines the last launcher of the missile line as a subclass of AirDefense_c300, so it keeps that
 * class's rendering, gun-angle tracking, fire sequence, reload and targeting values. It swaps in
 * Missile_c400 rounds, its own sprites and name, and larger ammunition and price figures.
 * get_upgrade_class returns null, while upgrade still builds a fresh AirDefense_c400 at the same
 * position.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_c400_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_c400_destroyed_2D;
import missiles.iplus32.ru.missiles.R;

public class AirDefense_c400 extends AirDefense_c300 {

    public AirDefense_c400(PointF pos, PointF scale, Context context, long _system_time) {
        super(pos, scale, context, _system_time);
    }

    public AirDefense_c400(Context context) {
        super(context);
    }


    @Override
    public Missile new_Missile(PointF pos, float angle, PointF scale, Context c, long time) {
        return new Missile_c400(pos, 0, new PointF(2.0f/3.0f, 2.0f/3.0f), this.context, system_time);
    }

    @Override
    public Class object_2d_normal() {
        return AirDefense_c400_2D.class;
    }

    @Override
    public Class object_2d_destroied() {
        return AirDefense_c400_destroyed_2D.class;
    }

    @Override
    public String get_name(Context context) {
        return context.getString(R.string.c400_truimf);
    }

    @Override
    public float get_rockets_speed() {
        Missile_c400 tmp = new Missile_c400(new PointF(0.0f, 0.0f), 0.0f, new PointF(0.0f, 0.0f), null, 0);
        return tmp.get_speed();
    }

    @Override
    public AirDefense upgrade(Context context) {

        PointF pos = get_position();

        AirDefense res = new AirDefense_c400(pos, new PointF(1.0f, 1.0f), this.context, system_time);

        res.set_upgrated();

        res.restore(context);

        return res;
    }

    @Override
    public Class get_upgrade_class() {
        return null;
    }

    @Override
    protected int _default_missiles_count() {
        return 16;
    }


    @Override
    public int get_missiles_capacity() {
        return 4;
    }

    @Override
    public int get_rocket_kit_cost() {
        return 15000;
    }

    @Override
    public int get_repair_kit_cost() {
        return 25000;
    }



    @Override
    public int get_missile_points_cost() {
        return 20;
    }

    @Override
    public int get_ad_type_index() {
        return 0;
    }

    /**
     * Index 2, after 0 for AirDefense_c200 and 1 for AirDefense_c300.
     */
    @Override
    public int get_zrk_index() {
        return 2;
    }

    @Override
    public int get_cost() {
        return 100000;
    }
}

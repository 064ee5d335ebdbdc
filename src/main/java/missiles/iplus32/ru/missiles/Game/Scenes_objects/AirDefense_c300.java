/*
 * Defines the mid launcher of the missile line, and the shared behavior that AirDefense_c400
 * inherits. Render picks a sprite frame from the state and the gun angle. set_gun_angle stores the
 * elevation and moves the missile bag object to match it. fire takes a missile from that bag,
 * lifts it from the launch point and then hands it to fly_to_target, leaving the launcher in
 * READY_TO_FIGHT while missiles remain and in PREPARE once the bag is empty. upgrade swaps in a
 * new AirDefense_c400 at the same position.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_c300_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.AirDefense_c300_destroyed_2D;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Vector2D;

public class AirDefense_c300 extends AirDefense {

    private static final String TAG = "iplus32";

    long demo_start = 0;



    /**
     * Offset added to the launcher position to get the point where a fired missile first appears.
     */
    protected PointF default_missile_offset = new PointF(0.35f, 0.5f);

    public AirDefense_c300(PointF pos, PointF scale, Context context, long _system_time) {
        super(pos, scale, context, _system_time);
    }

    public AirDefense_c300(Context context) {
        super(context);
    }


    @Override
    public Missile new_Missile(PointF pos, float angle, PointF scale, Context c, long time) {
        return new Missile_c300(pos, 0, new PointF(2.0f/3.0f, 2.0f/3.0f), this.context, system_time);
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
        return AirDefense_c400.class;
    }

    @Override
    public Class object_2d_normal() {
        return AirDefense_c300_2D.class;
    }



    @Override
    public Class object_2d_destroied() {
        return AirDefense_c300_destroyed_2D.class;
    }

    @Override
    public void Render(IP_Renderer renderer) {
        PointF pos = get_position();

        PointF scale = get_scale();

        float angle = get_rotation_angle();


        // DESTROYED plays a looping 10-frame animation. Elapsed nanoseconds divided by 1e6 give
        // milliseconds, and each frame lasts frame_duration. For example, 25000 ms elapsed gives
        // frame 2.
        if (get_state() == STATE_DESTROYED) {
            long time_stamp = System.nanoTime();
            long frame_duration = 10000; // ms
            int frame = (int) (((time_stamp - time_start)/1000000.0f)/frame_duration) % 10;

            renderer.get_object(get_object_2D()).draw(renderer, pos.x, pos.y, angle, scale.x, scale.y, get_alpha(), frame, 0);
        } else {
            // Outside DESTROYED, the gun frame scales angle 0..90 onto 0..18 and truncates: 45
            // degrees gives 9, and 60 gives 12.
            Float a_angle = get_gun_angle();
            int gun_frame = (int)(a_angle/90 * 18);

            // READY_TO_FIGHT and TARGETING always show gun frame 17, whatever the actual angle.
            gun_frame = get_state() == STATE_READY_TO_FIGHT ? 17 : gun_frame;
            gun_frame = get_state() == STATE_TARGETING ? 17 : gun_frame;


            renderer.get_object(get_object_2D()).draw(renderer, pos.x, pos.y, angle, scale.x, scale.y, get_alpha(), 0, gun_frame);
        }



        // The sight is drawn in every state, and a failure while drawing the missile icons is
        // printed and swallowed so it does not escape Render.
        draw_sight(renderer);

        try {
            render_missiles_icons(renderer);
        } catch (Exception ext) {
            ext.printStackTrace();
        }
    }


    public void set_gun_angle(int angle) {

        // The angle is stored even when it is out of range; the bag moves only when it holds
        // missiles and the angle lies from 0 to 90.
        _gun_angle = angle;
        try {
            if (!missiles_bag.is_empty()) {
                if (angle < 0) return;
                if (angle > 90) return;
                // The angle snaps to steps of 36 per 90 degrees and is then spread back over 35:
                // 45 degrees gives step 18 and area_angle of about 46.3.
                int step = (int)((get_gun_angle()/90.0f) * 36.0f);
                float area_angle = (step/35.0f) * 90;


                Vector2D pos = new Vector2D(get_position());

                // place the missile bag along the launcher's current elevation
                Vector2D bullets_bag_pos = pos.plus(
                        (float)(Math.cos(Math.toRadians(area_angle)) * 0.30078125),
                        -0.3203125f);
                // For these angles this is acos of cos squared: 0 at area_angle 0, and about 61
                // degrees at area_angle 46.3.
                float bag_angle = (float) Math.toDegrees(Math.acos(Math.cos(Math.toRadians(area_angle)) * Math.abs(Math.cos(Math.toRadians(area_angle)))));
                // The bag point is moved 0.5 along minus bag_angle and shifted by (0.4, 0.2); the
                // bag is then placed there and turned to the same minus bag_angle.
                bullets_bag_pos = bullets_bag_pos.move_coords_by_angle_and_length(-bag_angle, 0.5f);
                bullets_bag_pos = bullets_bag_pos.plus(0.4f, 0.2f);

                missiles_bag.move_to(bullets_bag_pos.toPointF(), 0);
                missiles_bag.rotate_to(-bag_angle, 0);
            }


        } catch (Exception ext) {
            ext.printStackTrace();
        }


    }




    @Override
    protected void fire(final Scene scene, final PointF target) {



        // A null missile means the bag is empty, so the launcher drops back to PREPARE without
        // firing.
        Missile missile = missiles_bag.get_missile_to_fire();
        if (missile == null) {
            set_state(STATE_PREPARE);
            return;
        }
        // The missile starts in preview flight, pointed at minus 90 degrees, at the launcher
        // position plus default_missile_offset.
        missile.set_state(Missile.STATE_IN_FLY_PREVIEW);
        missile.rotate_to(-90, 0);

        final PointF m_start = get_position();

        m_start.offset(default_missile_offset.x, default_missile_offset.y);

        missile.move_to(m_start, 0);
        missile.system_time = system_time;


        // The first short move goes to the missile's own position with 1.0 added to y, before the
        // real flight begins.
        final PointF m_target = missile.get_position();


        m_target.y += 1.0f;
        get_angle_to_point(m_target, target.x, target.y, scene);

        // Math.random lies in [0, 1), so delay is an integer from 200 to 399 and is passed to
        // move_to.
        final int delay = (int)(200 + (Math.random() * 200));

        double alpha = -30.0f + Math.random() * 60.0f;


        // The Runnable given to move_to calls fly_to_target with the target point, the scene and
        // this launcher as shooter.
        missile.move_to(m_target, delay, new Runnable() {
            @Override
            public void run() {
                missile.fly_to_target(target.x, target.y, scene, AirDefense_c300.this);
            }
        });

        // The missile is added to the scene just before this launcher.
        scene.add_object_before(missile, AirDefense_c300.this);



        // With missiles left the launcher stays in READY_TO_FIGHT, which also fixes the gun at
        // frame 17 in Render.
        if (missiles_bag.is_empty()) {

            set_state(STATE_PREPARE);
        } else {
            set_state(STATE_READY_TO_FIGHT);
        }
    }



    @Override
    public int get_bonus_missiles_count(Context context) {
        return get_default_ammunition_count_with_reseraches(context);
    }





    @Override
    public String get_name(Context context) {
        return context.getString(R.string.c300_favorit);
    }


    @Override
    protected String get_ad_weapon_name(Context context) {
        return context.getString(R.string.ad_missiles);
    }

    @Override
    public float get_rockets_speed() {
        Missile_c300 tmp = new Missile_c300(new PointF(0.0f, 0.0f), 0.0f, new PointF(0.0f, 0.0f), null, 0);
        return tmp.get_speed();
    }


    @Override
    protected int _default_missiles_count() {
        return 10;
    }


    @Override
    public long get_reload_speed() {
        return 1000000000L;
    }

    @Override
    public long get_targeting_speed() {
        return  0L;
    }

    @Override
    public int get_missiles_capacity() {
        return 2;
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
        return 10;
    }

    @Override
    public int get_ad_type_index() {
        return 0;
    }

    @Override
    public int get_zrk_index() {
        return 1;
    }


    @Override
    public int get_cost() {
        return 50000;
    }
}

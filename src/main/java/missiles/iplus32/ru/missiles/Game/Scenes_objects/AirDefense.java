/*
 * Models a purchasable air-defense unit: a gun whose angle picks its sprite frame and carries a
 * missile bag, plus a store of spare missiles in _missiles. update drives a state machine.
 * fire_to_point turns READY_TO_FIGHT into TARGETING, the gun swings over a time scaled by
 * get_targeting_speed, and fire launches a missile from the bag. reload and reload_process lower
 * the gun, refill the bag from the store and raise it back to READY_TO_FIGHT. Touch handlers own a
 * Sight_laser tied to one finger and fire on release, while purchase data is kept in
 * SharedPreferences and spent through the base copies held by Setup.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.R;
import missiles.iplus32.ru.missiles.Setup;
import missiles.iplus32.ru.missiles.Tsound_lib;
import missiles.iplus32.ru.missiles.Vector2D;

public abstract class AirDefense extends GameObject {

    /**
     * Type indices used with get_ad_type_index to look up a unit in a base; 4 is not among them.
     */
    public static final int AD_TYPE_INDEX_RU = 0;
    public static final int AD_TYPE_INDEX_ZU = 1;
    public static final int AD_TYPE_INDEX_LAZER = 2;
    public static final int AD_TYPE_INDEX_RADAR = 3;
    public static final int AD_TYPE_INDEX_EMI = 5;
    public static final int AD_TYPE_INDEX_ZRK = 6;

    private static final String TAG = "iplus32";
    private boolean _bought_flag;
    private int _repair_kits;
    private int _bought_holders;
    private boolean is_boom_one;
    private boolean _upgrated = false;
    private boolean _can_use_repair_kit_flag = true;
    private boolean _can_use_add_rockets_kit_flag = true;

    /**
     * Index of the base this unit sits in; -1 until set_base_index is called.
     */
    private int base_index = -1;
    /**
     * System.nanoTime() of the last destruction, hide or show; Render uses it to pick the
     * animation frame of the destroyed sprite.
     */
    long time_start;
    /**
     * Starts as STATE_EMPTY; restore or add_missiles moves it to STATE_PREPARE.
     */
    private int _state = STATE_EMPTY;
    public static final int STATE_PREPARE = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_READY_TO_FIGHT = 2;
    public static final int STATE_DESTROYED = 3;
    public static final int STATE_RELOADING = 4;
    public static final int STATE_TARGETING = 5;
    public static final int STATE_GO_TO_EMPTY = 6;
    public static final int STATE_FIREING = 7;
    /**
     * Gun angle in degrees, 0 to 180 for drawing; set_gun_angle stores any value but only moves
     * the bag for angles inside that range.
     */
    protected float _gun_angle = 0;
    /**
     * Counts how many times restore revived this unit from STATE_DESTROYED.
     */
    public int restore_counter = 0;
    private int destroy_counter = 0;

    /**
     * Target point and time/angle window of the current swing, written by fire_to_point and read
     * by update while in STATE_TARGETING.
     */
    private PointF destanation_target = new PointF(0, 0);
    private long targeting_start_time = 0;
    private long targeting_stop_time = 0;
    private float targeting_angle_start = 0;
    private float targeting_angle_end = 0;
    long reload_start_time = 0;
    /**
     * Gun angle when a reload or go-to-empty swing began; both swings lower the gun from this
     * value to 0.
     */
    float reload_init_angle = 0;
    long go_to_empty_start_time = 0;


    protected Sight_laser sight = null;  // прицел
    protected int sight_finger_id = -1;    // id пальца управляющего прицелом

    /**
     * Spare missiles not yet loaded; reload_process moves them into missiles_bag.
     */
    protected ArrayList<Missile> _missiles;
    private Missile_icon _missiles_icon;
    public Context context;
    protected Missiles_bag missiles_bag;
    private Button_add_rockets_repair _armor_icon;

    /**
     * The base class gets a unit scale and the requested scale is applied right after with
     * scale_to. The ammo icon sits 0.6 above the unit, the bag is sized by get_missiles_capacity,
     * and the armor icon is parented to this unit but hidden at scale 0 until restore shows it.
     */
    public AirDefense(PointF position, PointF scale, Context context, long scene_time) {
        super(position, new PointF(1f, 1f), scene_time);
        scale_to(scale, 0);

        _missiles = new ArrayList<>();
        _missiles_icon = new Missile_icon(new PointF(position.x, position.y + 0.6f), get_missile_icon_index(), scene_time);
        this.context = context;
            missiles_bag = new Missiles_bag(context, get_missiles_capacity(), get_missiles_capacity() < 2);
        _armor_icon = new Button_add_rockets_repair(3, new PointF(-1.5f, -2f), null, scene_time);
        _armor_icon.scale_to(0, 0);
        _armor_icon.set_parent(this);
    }

    /**
     * Same setup as the other constructor, placed at the origin with scene time 0.
     */
    public AirDefense(Context context) {
        super(new PointF(0, 0), new PointF(1f, 1f), 0);
        scale_to(new PointF(1, 1), 0);

        _missiles = new ArrayList<>();
        _missiles_icon = new Missile_icon(new PointF(0, 0.6f), get_missile_icon_index(), 0);
        this.context = context;
        missiles_bag = new Missiles_bag(context, get_missiles_capacity(), get_missiles_capacity() < 2);
        _armor_icon = new Button_add_rockets_repair(3, new PointF(-1.5f, -2f), null, 0);
        _armor_icon.scale_to(0, 0);
        _armor_icon.set_parent(this);
    }

    public void set_upgrated() {
        _upgrated = true;
    }

    public boolean is_upgrated() {
        return _upgrated;
    }

    public boolean is_can_use_repair_kit() {
        return _can_use_repair_kit_flag;
    }

    public boolean is_can_use_add_rockets_kit() {
        return _can_use_add_rockets_kit_flag;
    }

    public void set_can_use_repair_kit(boolean flag) {
        _can_use_repair_kit_flag = flag;
    }

    public void set_can_use_add_rockets_kit(boolean flag) {
        _can_use_add_rockets_kit_flag = flag;
    }

    public void set_base_index(int base_index) {
        this.base_index = base_index;
    }

    public int get_base_index() {
        return base_index;
    }

    /**
     * Default missile count of this unit type passed through the research bonuses held in Setup.
     */
    public int get_default_ammunition_count_with_reseraches(Context context) {
        return Setup.get(context).get_reseachers().get_start_complect(_default_missiles_count());
    }

    public boolean is_bought() {
        return _bought_flag;
    }

    public int get_repair_kits() {
        return _repair_kits;
    }

    public int get_bought_holders() {
        return _bought_holders;
    }

    /**
     * Builds six "label: value" lines; the reload speed is divided by 1,000,000 and truncated, so
     * a value of 2,500,000 shows as 2.
     */
    public ArrayList<String> information_about_short(Context context) {
        ArrayList<String> text = new ArrayList<>();
        text.add(context.getString(R.string.ad_name) + ": " + get_name(context));
        text.add(context.getString(R.string.ad_weapon) + ": " + get_ad_weapon_name(context));
        text.add(context.getString(R.string.ad_holders_capacity) + ": " + String.valueOf(get_missiles_capacity()));
        text.add(context.getString(R.string.ad_starter_pack) + ": " + String.valueOf(get_default_ammunition_count_with_reseraches(context)));
        text.add(context.getString(R.string.ad_aiming_speed) + ": " + String.valueOf(get_targeting_speed()));
        text.add(context.getString(R.string.ad_reload_speed) + ": " + String.valueOf((int) (get_reload_speed() / 1000000)));
        return text;
    }

    protected abstract String get_ad_weapon_name(Context context);

    public boolean can_reload() {
        return true;
    }

    public boolean can_repair() {
        return true;
    }

    public boolean is_autofire() {
        return true;
    }

    public int get_missile_icon_index() {
        return 0;
    }

    public abstract String get_name(Context context);

    public abstract int get_cost();

    public abstract int get_repair_kit_cost();

    public abstract int get_rocket_kit_cost();

    public abstract int get_missile_points_cost();

    public abstract int get_bonus_missiles_count(Context context);

    public abstract long get_reload_speed();

    public abstract long get_targeting_speed();

    public abstract float get_rockets_speed();

    public abstract int get_missiles_capacity();

    protected abstract int _default_missiles_count();

    public abstract Missile new_Missile(PointF point, float angle, PointF scale, Context Mcontext, long scene_time);

    public abstract Class object_2d_normal();

    public abstract Class object_2d_destroied();

    public abstract int get_ad_type_index();

    public abstract int get_zrk_index();

    public abstract Class get_upgrade_class();

    public abstract AirDefense upgrade(Context Mcontext);
    /**
     * Buys only when the cost does not exceed the points (equal cost is allowed); nothing is
     * written to preferences here, unlike use_repair_kit.
     */
    public void buy_repair_kit(Context context) {
        Setup su = Setup.get(context);
        if (get_repair_kit_cost() > su.get_points()) return;
        _repair_kits++;
        su.points_minus(get_repair_kit_cost(), context);
    }

    public void buy_bullets_kit(Context context) {
        Setup su = Setup.get(context);
        if (get_rocket_kit_cost() > su.get_points()) return;
        _bought_holders++;
        su.points_minus(get_rocket_kit_cost(), context);
    }

    /**
     * Kit counts are read from and taken off the copy of this unit stored in the Setup base, found
     * by type and zrk index, while the repair bonus is applied to this scene instance. Setup is
     * then saved so the spent kit persists.
     */
    public void use_repair_kit(Scene scene, int base_index) {
        Setup su = Setup.get(context);
        AirDefense new_ad = su.get_base(base_index).get_ad_by_type_and_index(get_ad_type_index(), get_zrk_index());
        if (new_ad.get_repair_kits() <= 0) return;

        Bonus bonus = new Bonus(Bonus.BONUS_ITEM_REPAIR_ZRK, scene);
        scene.add_object(bonus);
        bonus.apply((Game_level_scene) scene, this);

        new_ad._repair_kits--;

        su.save(scene.get_context());
    }

    /**
     * Works like use_repair_kit but spends a bought holder and applies the direct rockets bonus.
     */
    public void use_missile_kit(Scene scene, int base_index) {

        Setup su = Setup.get(context);
        AirDefense new_ad = su.get_base(base_index).get_ad_by_type_and_index(get_ad_type_index(), get_zrk_index());
        if (new_ad.get_bought_holders() <= 0) return;

        Bonus bonus = new Bonus(Bonus.BONUS_ITEM_ROCKETS_ADD_DIRECT, scene);
        scene.add_object(bonus);
        bonus.apply((Game_level_scene) scene, this);

        new_ad._bought_holders--;

        su.save(scene.get_context());
    }

    /**
     * Keys are prefixed with the runtime class name, so each subclass keeps its own three values.
     */
    public void save(SharedPreferences.Editor editor) {
        editor.putBoolean(getClass().getName() + "-bought", _bought_flag);
        editor.putInt(getClass().getName() + "-repair_kits", _repair_kits);
        editor.putInt(getClass().getName() + "-bought_holders", _bought_holders);
    }

    /**
     * A missing key keeps the current field value instead of resetting it.
     */
    public void load(SharedPreferences sp) {
        _bought_flag = sp.getBoolean(getClass().getName() + "-bought", _bought_flag);
        _repair_kits = sp.getInt(getClass().getName() + "-repair_kits", _repair_kits);
        _bought_holders = sp.getInt(getClass().getName() + "-bought_holders", _bought_holders);
    }

    public int get_destroy_times() {
        return destroy_counter;
    }

    public void setDestroy_counter_inc() {
        destroy_counter++;
    }

    public void init_pref_setup() {
        _bought_flag = false;
        _bought_holders = 0;
        _repair_kits = 0;
    }

    public void apply_default_bought() {
        _bought_flag = true;
    }

    /**
     * Rearms the unit for a new round: clears the store and refills it with the research-adjusted
     * default count. It also restores the bag, re-arms the one-hit armor and shows its icon when
     * that research is owned. New missiles are parked at (0, -10), and a restore from
     * STATE_DESTROYED bumps restore_counter.
     */
    public void restore(Context context) {
        _missiles.clear();
        missiles_bag.restore();
        is_boom_one = false;
        if (Setup.get(context).get_reseachers().is_armor()) {
            _armor_icon.alpha_to(1f, 500);
            _armor_icon.scale_to(0.25f, 500);
        }
        int def_count = get_default_ammunition_count_with_reseraches(context);
        Log.d(TAG, "AirDefense restore: def_count = " + def_count);
        for (int i = 0; i < def_count; i++) {
            Missile ov = new_Missile(new PointF(0, -10f), 0, new PointF(1f, 1f), this.context, system_time);
            _missiles.add(ov);
        }
        if (_state == STATE_DESTROYED){
            restore_counter++;
        }
        _state = STATE_PREPARE;
    }

    /**
     * Adds missiles to the store only, not the bag; a destroyed unit gets none. An EMPTY or
     * emptying unit is woken to PREPARE.
     */
    public void add_missiles(int capacity) {
        if (is_destroied()) return;
        for (int i = 0; i < capacity; i++) {
            Missile ov = new_Missile(new PointF(0, -10f), 0, new PointF(1f, 1f), context, system_time);
            {
                _missiles.add(ov);
            }
        }

        if (_state == STATE_EMPTY || _state == STATE_GO_TO_EMPTY) _state = STATE_PREPARE;
    }

    public int get_restored_kolvo()  { return restore_counter;}
    public int get_state() {
        return _state;
    }

    /**
     * The angle is stored first so drawing follows it, but the bag is placed only when it holds
     * missiles and the angle lies in 0..180. The angle is snapped to a sprite frame and rescaled:
     * 90 gives frame 18, then 18/35*180 ≈ 92.6. Exceptions are caught and printed so a bad frame
     * does not stop the game.
     */
    public void set_gun_angle(float gun_angle) {
        _gun_angle = gun_angle;

        try {
            if (missiles_bag.is_empty()) return;
            if (gun_angle < 0) return;
            if (gun_angle > 180) return;

            Vector2D gun_position_vector = new Vector2D(get_position());
            float fi = get_gun_angle();
            // snap the angle to one of the gun sprite frames
            fi = (int) (fi / 180f * 36);
            fi = fi / 35 * 180;
            // Eases the bag tilt with acos(cos·|cos|): 0 stays 0, 180 stays 180, near 90 stays
            // near 90, and 60 becomes about 75.5 degrees.
            float fi_cos = (float) Math.toDegrees((Math.acos(Math.cos(Math.toRadians(fi)) * Math.abs(Math.cos(Math.toRadians(fi))))));

            PointF scale = get_scale();

            gun_position_vector = gun_position_vector.plus(
                    (float) (0.19921875 * Math.cos(Math.toRadians(fi)) * scale.x),
                    -0.3203125f * scale.y);   // смещаемся к пушке

            // From the gun pivot, steps 0.8 scaled units along the eased angle and lifts by 0.12
            // to reach the bag's mount point.
            gun_position_vector = gun_position_vector.move_coords_by_angle_and_length(-fi_cos, 0.8f * scale.x)
                    .plus(0, 0.12f * scale.y);

            missiles_bag.move_to(gun_position_vector.toPointF(), 0);
            missiles_bag.rotate_to(-fi_cos, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float get_gun_angle() {
        return _gun_angle;
    }

    /**
     * Counts both the spare store and the missiles already in the bag.
     */
    public int get_missiles_left() {
        return _missiles.size() + missiles_bag.get_missiles_count();
    }

    @Override
    public boolean check_point_inside(PointF point) {
        // Hit area is a circle of radius 1 around the position, edge included.
        if (IPfunc.get_lenght(get_position(), point) > 1f) return false;
        return true;
    }

    @Override
    public Class get_object_2D() {
        if (get_state() == STATE_DESTROYED) {
            return object_2d_destroied();
        } else {
            return object_2d_normal();
        }
    }
    /**
     * With the armor research the first hit after restore is absorbed: the armor sound plays, the
     * icon fades and is_boom_one blocks a second absorb. Counters grow only on the first real
     * destruction, but the dust and explosion effects, the cleared store and the destroyed bag
     * happen on every call.
     */
    public void boom(Scene scene) {
        if (Setup.get(scene.get_context()).get_reseachers().is_armor() && !is_boom_one) {
            Tsound_lib.get(scene.get_context()).play_armor();
            _armor_icon.alpha_to(0, 500);
            _armor_icon.scale_to(0, 500);
            is_boom_one = true;
            return;
        }

        if (!is_destroied()) {
            setDestroy_counter_inc();
            ((Game_level_scene) scene).airdefence_destroy_inc();
        }
        PointF source = get_position();
        // Dust starts at a random point 0.1 either side in x and 0.2 to 0.4 below in y, then
        // drifts to a random point up to 0.2 either side and 0.2 to 0.6 the other way.
        source.offset((float) (Math.random() * 0.2f - 0.1f), (float) (Math.random() * 0.2f - 0.4f));
        PointF dst = new PointF((float) (source.x - 0.2f + Math.random() * 0.4f),
                (float) (source.y + 0.2f + Math.random() * 0.4f));
        scene.add_object(new Dust(source, dst, scene.get_scene_time()));

        scene.add_object(new City_boom(get_position(), scene));

        time_start = System.nanoTime();
        _state = STATE_DESTROYED;
        _missiles.clear();
        missiles_bag.destroy(scene);
    }

    /**
     * Makes the unit invisible and marks it destroyed, emptying the store and bag without any
     * explosion or counter change.
     */
    public void hide(Scene scene) {
        alpha_to(0, 0);
        time_start = System.nanoTime();
        _state = STATE_DESTROYED;
        _missiles.clear();
        missiles_bag.destroy(scene);
        _missiles_icon.alpha_to(0, 0);
    }

    /**
     * Makes the unit visible and refills the bag but leaves the state at STATE_DESTROYED, so
     * restore is still needed to arm it.
     */
    public void show(Game_level_scene scene) {
        alpha_to(1, 0);
        time_start = System.nanoTime();
        _state = STATE_DESTROYED;
        _missiles_icon.alpha_to(1, 0);
        missiles_bag.restore();
    }

    public boolean is_destroied() {
        if (_state == STATE_DESTROYED) return true;
        return false;
    }
    /**
     * Draws one icon per full holder in the store, floor(size / capacity), in a triangle of rows
     * holding 1, 2, 3… icons. For three holders: (x−0.1, y), then (x−0.2, y−0.1) and (x, y−0.1),
     * with y taken 0.6 from the unit.
     */
    protected void render_missiles_icons(IP_Renderer renderer) {
        PointF base_position_missiles_icons;
        float INTERVAL = 0.2f;

            int ml = (int)Math.floor((float)_missiles.size() / get_missiles_capacity());
            int line_count = 1;
            int column_count = -1;
            base_position_missiles_icons = get_position();
            base_position_missiles_icons.y -= 0.6f;
            // icons are stacked in rows that grow by one icon each
            for (int i  = 0; i < ml; i++) {
                column_count++;
                if (column_count >= line_count) {
                    line_count++;
                    column_count = 0;
                }
                float x = base_position_missiles_icons.x -(line_count * INTERVAL) / 2 + column_count * INTERVAL;
                float y = base_position_missiles_icons.y -(line_count-1) * INTERVAL/2;
                _missiles_icon.Render(renderer, x, y);
            }

        if (Setup.get(renderer.context).get_reseachers().is_armor()) {
            _armor_icon.Render(renderer);
        }
    }

    @Override
    public void Render(IP_Renderer renderer)
    {
        PointF position = get_position();
        PointF scale = get_scale();
        float rotation = get_rotation_angle();
        if (get_state() == STATE_DESTROYED) {
            // Elapsed nanoseconds become milliseconds, then tenths of 10 seconds: the wreck frame
            // advances every 10 s and cycles through 0..9.
            float time = (int)(((System.nanoTime() - time_start) / 1000000.0f)/10000) % 10;
            renderer.get_object(get_object_2D()).draw(renderer, position.x, position.y, rotation , scale.x, scale.y, get_alpha(), (int)time, 0);

        } else {
            // Maps 0..180 degrees to frames 0..36, so 90 degrees shows frame 18.
            int subimage = (int) (get_gun_angle() / 180f * 36);

            renderer.get_object(get_object_2D()).draw(renderer, position.x, position.y, rotation , scale.x, scale.y, get_alpha(), subimage, 0);

            missiles_bag.Render(renderer, position.x,position.y,rotation,scale.x,scale.y,get_alpha());
        }
        draw_sight(renderer);
        // Icon drawing is guarded so an error there does not stop the rest of the frame.
        try {
            render_missiles_icons(renderer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores points with y below the unit. For a mirrored sprite (negative x scale) the angle is
     * flipped, so 30 becomes 150, then clamped to 0..180.
     */
    public void rotate_gun_to_point(float x, float y, Scene scene) {
        if (missiles_bag == null) return;
        if (y < get_position().y) return;

        float fi_ = IPfunc.get_angle_between_two_points_and_horizontal(get_position(), new PointF(x, y));

        PointF scale = get_scale();
        fi_ = Math.max(0, Math.min(180, (scale.x < 0) ? 180 - fi_ : fi_));
        set_gun_angle(fi_);
    }

    public float get_angle_to_point(PointF turrel_point, float x, float y, Scene scene) {
        return IPfunc.get_angle_between_two_points_and_horizontal(turrel_point, new PointF(x, y));
    }

    /**
     * Returns the truncated distance from the target to the bag, not a time; 1e10 marks a unit
     * that has no loaded missile or is not READY_TO_FIGHT.
     */
    public long get_time_to_target(float x, float y) {
        if (missiles_bag.is_empty()) return (long)1e10f;
        if (get_state() != AirDefense.STATE_READY_TO_FIGHT) return (long)1e10f;
        return (long) IPfunc.get_lenght(new PointF(x, y), missiles_bag.get_position());
    }

    /**
     * Starts a swing only from READY_TO_FIGHT with a loaded bag. The time is cast to long before
     * multiplying by 1,000,000, so its fraction is dropped: from 90 to 45 degrees at targeting
     * speed 400 gives 100, a window of 100,000,000.
     */
    public void fire_to_point(float x, float y, Scene scene) {
        if (get_state() != STATE_READY_TO_FIGHT) return;
        if (missiles_bag.is_empty()) return;

        PointF time_ang = calc_time_and_angle_to_fire(x, y);
        destanation_target = new PointF(x, y);
        targeting_start_time = scene.get_scene_time();
        targeting_stop_time = targeting_start_time + (long) time_ang.x * 1000000L;
        targeting_angle_start = get_gun_angle();
        targeting_angle_end = time_ang.y;
        _state = STATE_TARGETING;
    }

    /**
     * A point with y below the unit yields (0, 0): no time and a target angle of 0. Otherwise the
     * time is the angle change as a fraction of 180 times the targeting speed, with the same
     * mirroring and clamp as rotate_gun_to_point.
     */
    public PointF calc_time_and_angle_to_fire(float x, float y) {
        if (y < get_position().y) {
            return new PointF(0, 0);
        }

        float fi_ = IPfunc.get_angle_between_two_points_and_horizontal(get_position(), new PointF(x, y));
        PointF scale = get_scale();
        fi_ = Math.max(0, Math.min(180, (scale.x < 0) ? 180 - fi_ : fi_));

        float time = Math.abs((get_gun_angle() - fi_) * get_targeting_speed() / 180);
        return new PointF(time, fi_);
    }

    /**
     * A non-empty store starts a full reload; an empty one starts lowering the gun to STATE_EMPTY,
     * except when destroyed.
     */
    public  void reload(Scene scene) {
        Log.d(TAG, get_ad_weapon_name(scene.get_context()) + "   reload: zrk_index=" + get_zrk_index() + "   state = "+ String.valueOf(get_state()));
        if (_missiles.size() > 0) {
            reload_start_time = scene.get_scene_time();
            reload_init_angle = get_gun_angle();
            _state = STATE_RELOADING;
        } else {
            if (_state != STATE_DESTROYED) {
                go_to_empty_start_time = scene.get_scene_time();
                reload_init_angle = get_gun_angle();
                _state = STATE_GO_TO_EMPTY;
            }
        }
    }

    /**
     * time_part is the share of get_reload_speed elapsed. In the first half the gun drops linearly
     * to 0 (from 60, at 0.25 it is 30). In the second half an empty bag is refilled from the store
     * and the gun rises toward 90 (45 at 0.75). At 1 or more the unit is READY_TO_FIGHT.
     */
    private void reload_process(Scene scene) {
        if (_state != STATE_RELOADING) return;

        float time_part = (float) (scene.get_scene_time() - reload_start_time) / get_reload_speed();
        if (time_part >= 1) {
            _state = STATE_READY_TO_FIGHT;
            return;
        }

        if (time_part < 0.5f) {
            set_gun_angle(reload_init_angle - (time_part / 0.5f) * reload_init_angle);
        } else {
            if (missiles_bag.is_empty()) missiles_bag.get_rockets_from_store(_missiles);
            set_gun_angle(90 * Math.min(1, (time_part - 0.5f) / 0.5f));
        }
    }

    public void set_state(int state) {
        _state = state;
    }

    /**
     * A bag with no missile sends the unit to PREPARE without launching. Otherwise the missile is
     * inserted ahead of this unit in the scene, and the state becomes PREPARE if the bag is now
     * empty, else READY_TO_FIGHT.
     */
    protected void fire(Scene scene, PointF dst) {
        Missile missile = missiles_bag.get_missile_to_fire();
        if (missile == null) {
            _state = STATE_PREPARE;
            return;
        }

        missile.fly_to_target(dst.x, dst.y, scene, this);
        scene.add_object_before(missile, this);

        if (missiles_bag.is_empty()) _state = STATE_PREPARE;
        else _state = STATE_READY_TO_FIGHT;
    }

    /**
     * Lowers the gun over the first half of the reload time and switches to STATE_EMPTY once past
     * half; exactly 0.5 changes nothing that frame.
     */
    private void go_to_empty_process(Game_level_scene scene) {
        if (_state != STATE_GO_TO_EMPTY) return;

        float time_part = (float) (scene.get_scene_time() - go_to_empty_start_time) / get_reload_speed();
        if (time_part > 0.5f) {
            _state = STATE_EMPTY;
            return;
        }

        if (time_part < 0.5f) {
            set_gun_angle(reload_init_angle - (time_part / 0.5f) * reload_init_angle);
        }
    }

    /**
     * Only GO_TO_EMPTY, RELOADING and TARGETING have per-frame work here; the other states are
     * changed by the calls above.
     */
    @Override
    public void update(Scene scene) {
        super.update(scene);
        if (Setup.get(scene.get_context()).get_reseachers().is_armor()) _armor_icon.update(scene);
        if (get_state() == STATE_GO_TO_EMPTY) {
            go_to_empty_process((Game_level_scene) scene);
            return;
        }
        if (get_state() == STATE_RELOADING) {
            reload_process(scene);
            return;
        }

        if (get_state() == STATE_TARGETING) {
            long T = scene.get_scene_time();
            // Fraction of the swing clamped to 0..1; when the window is zero, any later frame
            // gives infinity, which clamps to 1 and fires at once.
            double time_part = Math.max(Math.min((double) (T - targeting_start_time) / (targeting_stop_time - targeting_start_time), 1), 0);

            // Interpolates the angle along the x axis of a vector from the start angle to the end
            // angle.
            Vector2D view = new Vector2D(targeting_angle_start, 0);
            view = view.moveTo(new Vector2D(targeting_angle_end, 0), (float)time_part);
            set_gun_angle(view.x());

            if (time_part >= 1) {
                fire(scene, destanation_target);
            }
            return;
        }
    }

    /**
     * Takes one missile away, from the store first, otherwise by killing one from the bag.
     * Emptying the bag sets PREPARE, and the result is false only when both are empty.
     */
    public boolean extract_missile() {
        if (_missiles.size() > 0) {
            _missiles.remove(0);
            return true;
        } else if (!missiles_bag.is_empty()) {
            Missile missile = missiles_bag.get_missile_to_fire();
            if (missile != null) missile.die();
            if (missiles_bag.is_empty()) _state = STATE_PREPARE;
            return true;
        }
        return false;
    }

    // СОЗДАНИЕ ПРИЦЕЛА


    public void draw_sight(IP_Renderer renderer) {
        // The sight is removed once the unit has no missiles left anywhere.
        if (sight == null) return;
        if (get_missiles_left() == 0){
            sight.die();
            sight = null;
            point_id = -1;
        }
        else sight.Render(renderer);
    }

    /**
     * A press within the hit circle creates a sight at the unit and binds it to that finger,
     * whatever the unit's state.
     */
    public boolean mouse_down_on_ad(PointF mouse_point, int finger_id, Scene scene) {
        if (check_point_inside(mouse_point)) {
            sight = new Sight_laser(get_position(), 0);
            sight_finger_id = finger_id;
            return true;
        }

        return false;
    }

    /**
     * Fires only when READY_TO_FIGHT and the releasing finger owns the sight; in other states the
     * sight stays in place.
     */
    public boolean mouse_up_on_ad(PointF mouse_point, int finger_id, Scene scene) {
        if (get_state() != STATE_READY_TO_FIGHT) return false;

        if (sight != null && sight_finger_id == finger_id) {
            sight.die();  // удаляем прицел
            sight = null;

            fire_to_point(mouse_point.x, mouse_point.y, scene);
            return true;
        }

        return false;
    }

    /**
     * Moves the sight only for the finger that created it.
     */
    public void mouse_move_on_ad(PointF mouse_point, int finger_id, Scene scene) {
        if (sight == null) return;

        if (finger_id == sight_finger_id) sight.move_to(mouse_point, 0);
    }

    public boolean is_under_sighting() {
        if (sight == null) return false;
        return true;
    }

    public void buy(){
        _bought_flag = true;
    }

    @Override
    public void die() {
        super.die();
        if (sight != null) sight.die();
        sight = null;
    }
}

/*
 * Provides the shared base for enemies. It holds the destination, a wait/fly state and the launch
 * time, and runs the base object update before each subclass's `update_state` on every frame.
 * `fly_to_target` launches the enemy. `shutdown` awards points and removes it.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_rocket_tomahawk_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Setup;

public abstract class Enemy_object extends GameObject {

    private final static String TAG = "iplus32";

    public final static int STATE_WAIT = 0;
    public final static int STATE_FLY_TO_TARGET = 1;
    public final static int STATE_DIE = 2;
    public final static int STATE_DONE = 3;

    /**
     * Base lifecycle state. Subclasses keep their own private `_state`, so `get_state` reports
     * only this one.
     */
    private int _state = STATE_WAIT;

    PointF _destanation_point = null;

    long s_time;

    public Enemy_object(PointF start_p, PointF size, float angle, long s_time){
        super(start_p,size, s_time);
        rotate_to(angle,0);
        this.s_time = s_time;
        _destanation_point = new PointF(0,0);
        _state = STATE_WAIT;
    }

    public int get_state(){
        return _state;
    }

    public PointF get_destanation_point(){
        return _destanation_point;
    }

    @Override
    public Class get_object_2D() {
        return Enemy_rocket_tomahawk_2D.class;
    }

    /**
     * Restarts the object's clocks at the current scene time, so launch timing counts from this
     * call.
     */
    public void fly_to_target(float tx, float ty, Scene scene){
        system_time = scene.get_scene_time();
        s_time = system_time;
        _destanation_point = new PointF(tx,ty);
        Log.d(TAG, "update: FLY");
        _state = STATE_FLY_TO_TARGET;
    }

    public abstract boolean check_object_inside_explotion(PointF boom_pos, float boom_radius);

    public abstract boolean check_object_cross_line(PointF p1, PointF p2);

    @Override
    public void update(Scene scene) {
        // The base update runs first, so `update_state` sees this frame's position and time.
        super.update(scene);
        update_state(scene);
    }

    public void shutdown(Scene scene,boolean no_points, boolean no_effects) {
        // Repeated hits on an object already dying award nothing.
        if (is_ready_to_die_flag()) return;
        Log.d(TAG, "shutdown: !");
        // Points and a short vibration, when the settings enable it, are skipped when `no_points`
        // is true.
        if (no_points == false){
            Game_level_scene game_level_scene = (Game_level_scene) scene;
            game_level_scene.add_points(get_cost());
            if(Setup.get(scene.get_context()).is_vibration()){
                IPfunc.vibration_short(scene.get_context());
            }
        }
        die();
    }

    protected abstract void update_state(Scene scene);

    public abstract int get_cost();

    public abstract void shutdown_animation(Scene scene);
}

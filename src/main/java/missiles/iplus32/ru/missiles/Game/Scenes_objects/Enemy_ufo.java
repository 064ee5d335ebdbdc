/*
 * Enemy UFO that picks a random live target and hovers 3 to 6 units above it. It then charges a
 * vertical laser for a fixed period and drops a star projectile toward the target near the end of
 * the charge. After that it climbs to y = 10 and picks a new target. The moves are driven by
 * move_to completion callbacks; only the charging phase is advanced in update_state, where elapsed
 * scene time sets the laser's progress. When get_all_worked_targets returns nothing, the UFO shuts
 * itself down. A looping sound is replayed at a fixed interval and stopped on shutdown.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_ufo_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Tsound_lib;
import missiles.iplus32.ru.missiles.Vector2D;

public class Enemy_ufo extends Enemy_object {
    private static final String TAG = "iplus32";

    /**
     * State values. update_state acts only on UFO_STATE_PREPARE_TO_FIGHT; the other assigned
     * values just record the current phase.
     */
    public static final int UFO_STATE_MOVE_TO_TARGET=0;
    public static final int UFO_STATE_MOVE_OUT_OF_TARGET=1;
    public static final int UFO_STATE_PREPARE_TO_FIGHT=2;
    public static final int UFO_STATE_FIGHTING=3;
    public static final int UFO_STATE_SHOTCAT=4;
    private int _state = UFO_STATE_MOVE_TO_TARGET;
    /**
     * Makes sure only one star is released per charge; reset when the charge ends.
     */
    private boolean is_done_star=false;
    /**
     * Hover point above the chosen target, set in select_target.
     */
    PointF place_to_shoot=null;
    public Enemy_ufo(long s_time) {
        // Starts at (0, 10) with heading 0 and is scaled to 3 at once.
        super(new PointF(0.0f, 10.0f), new PointF(1.0f, 0.5f),0, s_time);
        scale_to(3.0f,0);
        this.s_time = s_time;
    }

    public int get_ufo_state() {
        return _state;
    }

    public void select_target(Game_level_scene scene) {
        // Also called after each attack, so the UFO keeps cycling until no targets are returned.
        PointF[] pts= scene.get_all_worked_targets();
        // With no targets it shuts down with no_points and no_effects set; the shutdown override
        // still spawns its explosions.
        if(pts.length==0){
            _state=UFO_STATE_SHOTCAT;
            shutdown(scene,true,true);
            return;
        }
        // Restarts the sound timer, so the next replay in update_state waits a full sound_long
        // from this point.
        volume_start_time =scene.get_scene_time();
        // Math.random() is below 1, so the index always falls in 0 to length-1.
        _destanation_point = pts[(int) ((Math.random()*pts.length))];
        // For example, a target at y 1 gives a hover height between 4 and 7.
        place_to_shoot=new PointF(_destanation_point.x,(float)(_destanation_point.y+3+Math.random()*3));
        _state=UFO_STATE_MOVE_TO_TARGET;
        // The move takes a random 5000 to 10000, and the charge starts from its completion
        // callback.
        move_to(place_to_shoot, (int) (5000+Math.random()*5000), new Runnable() {
            @Override
            public void run() {
                prepare_to_shoot(scene);
            }
        });
    }
    /**
     * Charging beam; set in prepare_to_shoot and cleared when the charge ends.
     */
    Ufo_laser laser=null;
    /**
     * Scene-time gap after which the UFO sound is replayed.
     */
    long sound_long=4654000000L;
    /**
     * Handle from the latest play_ufo call, used to stop the sound in shutdown; 0 until the first
     * replay.
     */
    int sound_id=0;
    long volume_start_time=0;
    /**
     * Runs from the hover move's callback. It records the charge start, which update_state uses to
     * compute progress.
     */
    private void prepare_to_shoot(Game_level_scene scene) {
        prepare_to_shoot_time_start= scene.get_scene_time();
        _state=UFO_STATE_PREPARE_TO_FIGHT;
        PointF pos=get_position();
        // the laser is centred between the UFO and its target
        PointF center=new PointF(pos.x,(pos.y/2+_destanation_point.y/2));
        // The beam is 0.3 wide and as tall as the vertical gap. For example, a UFO at y 8 over a
        // target at y 2 gives a beam centred at y 5 with height 6.
        laser =new Ufo_laser(center,new PointF(0.3f,Math.abs(pos.y-_destanation_point.y)), scene.get_scene_time());
        scene.add_object_before(laser,this);
    }
    long prepare_to_shoot_time_start=0;
    /**
     * Charge duration of 5e9 scene-time units.
     */
    long prepare_to_shoot_time_period=1000000000L*5;
    @Override
    public void fly_to_target(float x, float y,Scene scene) {
        super.fly_to_target(x, y,scene);
        // The cast needs a Game_level_scene; the first target is chosen here.
        select_target((Game_level_scene)scene);
    }

    @Override
    public Class get_object_2D() {
        return Enemy_ufo_2D.class;
    }

    @Override
    protected void update_state(Scene scene) {
        if(!is_ready_to_die_flag()) {
            long now=scene.get_scene_time();
            // Replays the sound once more than sound_long has passed, and only while the UFO is
            // not ready to die.
            if(scene.get_scene_time()-volume_start_time >sound_long) {
                sound_id= Tsound_lib.get(scene.get_context()).play_ufo();
                volume_start_time=scene.get_scene_time();
            }
        }
        Log.v(TAG, "STATE = "+String.valueOf(_state));
        switch(_state)
        {
            case UFO_STATE_PREPARE_TO_FIGHT:
            {
                long time_now=scene.get_scene_time();
                long delta_time= time_now - prepare_to_shoot_time_start;
                // Progress rises from 0 toward 1 over the period; for example, 2.5e9 elapsed gives
                // 0.5.
                float process = delta_time /(float) prepare_to_shoot_time_period;
                laser.set_process(process);
                // The star is released once, on the first update past 0.9. It starts at the UFO's
                // current position and heads for the target.
                if(process>0.9f&&is_done_star==false) {
                    is_done_star=true;
                    scene.add_object_before(new Enemy_ufo_star(get_position(),_destanation_point,scene),this);
                    Tsound_lib.get(scene.get_context()).play_ufo_star();
                }
                // At the end of the charge the laser is removed, and the UFO climbs to y = 10 over
                // 5000 before its callback picks a new target.
                if(process>=1.0f) {
                    is_done_star=false;
                    _state=UFO_STATE_MOVE_OUT_OF_TARGET;
                    laser.die();
                    laser=null;

                    move_to_y(10, 5000, new Runnable() {
                        @Override
                        public void run() {
                            select_target((Game_level_scene)scene);
                        }
                    });
                }
            }
            break;
        }

    }

    /**
     * Damages the first city containing my_pos, or failing that the first air defence containing
     * it. Unlike the missile versions, it does not kill the UFO.
     */
    public void boom(Scene scene,PointF my_pos)
    {
        Game_level_scene scene1=(Game_level_scene)scene;
        boolean flag=false;
        for(Complex_City city:scene1._cities)
        {
            if(city.check_point_inside(my_pos))
            {
                city.boom(scene);
                flag=true;
                break;
            }
        }
        if(!flag) {
            for (AirDefense airDefense : scene1._air_defences) {
                if (airDefense.check_point_inside(my_pos)) {
                    airDefense.boom(scene);
                    break;
                }
            }
        }
    }
    /**
     * Point one unit behind my_pos against the heading.
     */
    public PointF get_end_part(PointF my_pos,float angle)
    {
        Vector2D v1=new Vector2D(my_pos);
        return v1.move_coords_by_angle_and_length(angle,-1.0f).toPointF();
    }
    @Override
    public boolean check_object_inside_explotion(PointF position, float radius) {
        PointF my_pos=get_position();
        PointF p1=new Vector2D(my_pos).move_coords_by_angle_and_length(get_rotation_angle(),0.5f).toPointF();
        PointF p2=new Vector2D(my_pos).move_coords_by_angle_and_length(get_rotation_angle(),-0.5f).toPointF();

        boolean intersect=IPfunc.circleLineIntersect(p2.x,p2.y,
                p1.x,p1.y,
                position.x,position.y,
                radius);
        if(intersect)
        {
            Log.d(TAG, "check_object_inside_explotion: ");
            Log.d(TAG, "p = "+p1);
            Log.d(TAG, "p1 = "+p2);
            Log.d(TAG, "c = "+position);
            Log.d(TAG, "c = "+String.valueOf(radius));

        }
        return intersect;
    }

    @Override
    public boolean check_object_cross_line(PointF p1, PointF p2) {
        PointF my_pos=get_position();
        PointF pnew1=new Vector2D(my_pos).move_coords_by_angle_and_length(get_rotation_angle(),0.5f).toPointF();
        PointF pnew2=new Vector2D(my_pos).move_coords_by_angle_and_length(get_rotation_angle(),-0.5f).toPointF();
        PointF inters=IPfunc.checkIntersection(pnew1,pnew2,p1,p2);

        return inters!=null;
    }

    @Override
    public void shutdown_animation(Scene scene) {

    }

    /**
     * Stops the looping sound and any charging laser. Three Boom1 are spawned, at the centre and
     * 0.5 either way along the heading, whether or not no_effects is set.
     */
    @Override
    public void shutdown(Scene scene, boolean no_points,boolean no_effects) {
        super.shutdown(scene,no_points,no_effects);
        Log.d(TAG, "Enemy_plne_f22 shutdown ");

        if(laser!=null)
        {
            laser.die();
        }
        // Stops the sound through the last stored handle.
        Tsound_lib.get(scene.get_context()).stop_sound(sound_id);

        scene.add_object(new Boom1(
                new Vector2D(get_position()).toPointF(),
                (float)(0.5f+Math.random()*1.0f),
                (int)(400+Math.random()*500.0f),
                scene));

        scene.add_object(new Boom1(
                new Vector2D(get_position()).move_coords_by_angle_and_length(get_rotation_angle(),-0.5f).toPointF(),
                (float)(0.5f+Math.random()*1.0f),
                (int)(400+Math.random()*500.0f),
                scene));

        scene.add_object(new Boom1(
                new Vector2D(get_position()).move_coords_by_angle_and_length(get_rotation_angle(),0.5f).toPointF(),
                (float)(0.5f+Math.random()*1.0f),
                (int)(400+Math.random()*500.0f),
                scene));
    }

    @Override
    public void Render(IP_Renderer renderer) {
        // Nothing is drawn once the UFO is ready to die.
        if(is_ready_to_die_flag()) return;

        // animation frame from elapsed whole milliseconds
        float time=system_time/1000000L/200.0f;
        // Eight frames per 200 ms, wrapped over nine frames. For example, 250 ms gives 1.25, then
        // 10, then frame 1.
        float fa=time*8;
        int index = (int)(fa % 9);

        PointF pos=get_position();
        float ang=get_rotation_angle();
        PointF scale=get_scale();

        Enemy_ufo_2D tomahawk2D =(Enemy_ufo_2D)(renderer.get_object(get_object_2D()));
        tomahawk2D.draw_animation(renderer,pos.x,pos.y,ang,scale.x,scale.y,get_alpha(),index);
    }

    @Override
    public int get_cost() {
        return 10;
    }
}

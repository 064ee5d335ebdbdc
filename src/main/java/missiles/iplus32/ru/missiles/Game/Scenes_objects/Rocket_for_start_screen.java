/*
 * Decorative tomahawk rocket for Start_scene. It cannot be hit by line checks, is worth 0 points,
 * and gets an enemy smoke trail once fly_to_target launches it. update_state steers it toward
 * _destanation_point by turning at most _rotatiion_speed per step while moving forward. Once the
 * rocket faces its target, it hands the rest of the flight to a timed move_to. Within 0.1 of the
 * target it booms, adding City_boom and Dust ahead of the scene's titleCity; below y -6 it dies
 * silently.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Start_scene;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_rocket_tomahawk_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Vector2D;

public class Rocket_for_start_screen extends Enemy_object{
    private static final String TAG = "iplus32";
    /**
     * Distance per second: each step moves _speed times the elapsed seconds.
     */
    float _speed=1f;
    int _rotatiion_speed=1;
    /**
     * Once true, update_state stops steering and leaves the flight to the timed move_to started on
     * that step.
     */
    boolean target_angle_rich=false;
    ParticleShooterEnemy shooter=null;

    public Rocket_for_start_screen(PointF position, float angle,long s_time) {
        super(position, new PointF(1.0f, 0.5f), angle, s_time);
        rotate_to(angle, 0);
        // s_time marks the last movement step; update_state moves it forward only when a step is
        // actually taken.
        this.s_time=s_time;
    }

    @Override
    public boolean check_object_cross_line(PointF line_p1,PointF line_p2) {
        return false;
    }

    @Override
    public int get_cost() {
        return 0;
    }

    @Override
    public void fly_to_target(float x,float y,Scene scene){
        super.fly_to_target(x,y,scene);
        // A new shooter is made on each call; boom and shutdown only kill the one stored last.
        shooter=new ParticleShooterEnemy(new PointF(1f,0f),scene.get_scene_time());
        shooter.set_parent(this);
        scene.add_object(shooter);

    }



    @Override
    public Class get_object_2D() {
        return Enemy_rocket_tomahawk_2D.class;
    }

    @Override
    protected void update_state(Scene scene) {
        if (is_ready_to_die_flag()) return;
        if (_destanation_point==null) return;

        Vector2D destination_point=new Vector2D(_destanation_point);
        Vector2D curr_point=new Vector2D(get_position());

        if (destination_point.length(curr_point) < 0.1f){ //Цель достигнута
            boom(scene);
            return;
        }

        // Checked after the arrival test, so a target below y -6 can still be reached and boom.
        if (curr_point.y()<-6f){ //за экраном ушла
            die();
            return;
        }

        long c_time=scene.get_scene_time();
        // Example: _speed 1 with 60 ms since the last step gives 60,000,000 ns, so delta is 0.06.
        float delta = _speed * (c_time - s_time) / 1000000000f; // шаг с учётом скорости

        // Short steps return without resetting s_time, so time builds up: at _speed 1 with 16 ms
        // frames, the rocket moves on every fourth frame, when 64 ms give 0.064.
        if (delta<0.05f) return;
        s_time=c_time;

        if (!target_angle_rich) {
            // p is one unit behind the nose, opposite the heading; the sign of triangle_area_2 for
            // the current point, p and the destination picks the direction of the turn.
            Vector2D p=new Vector2D(curr_point).move_coords_by_angle_and_length(get_rotation_angle(),-1);
            float ta=IPfunc.triangle_area_2(curr_point.toPointF(),p.toPointF(),destination_point.toPointF());
            float r_speed=_rotatiion_speed;
            float angle_to_go = IPfunc.angleBetween2Lines(p.toPointF(), curr_point.toPointF(), curr_point.toPointF(), destination_point.toPointF());
            // If less turning is left than one step allows, turn only that much and mark the
            // rocket aligned; for example, rotation speed 1 with 0.4 left turns 0.4.
            if ((r_speed > angle_to_go)) {
                target_angle_rich=true;
                r_speed = angle_to_go;
            }

            if (ta < 0) rotate_to(get_rotation_angle() + r_speed,0);
            else rotate_to(get_rotation_angle() - r_speed,0);

            // Moves at once (duration 0) by delta along the heading just updated.
            curr_point=curr_point.move_coords_by_angle_and_length(get_rotation_angle(),delta);
            move_to(curr_point.toPointF(),0);
            if (target_angle_rich) {
                // The time is estimated from a point one delta further ahead: distance divided by
                // _speed, times 1000, so distance 3 at _speed 1 gives a move_to of 3000.
                p=curr_point.move_coords_by_angle_and_length(get_rotation_angle(),delta);
                float lenght_to_go=IPfunc.get_lenght(_destanation_point, p.toPointF());
                long time_to_go=(long)((lenght_to_go/_speed)*1000f);
                move_to(_destanation_point,(int)time_to_go);
            }
        }
    }

    /**
     * Casts scene to Start_scene, so a call from any other scene type throws ClassCastException.
     */
    public void boom(Scene scene){
        Log.d(TAG, "boom: DIE");
        float boom_r=8f;
        PointF pp=get_position();
        City_boom city_boom=new City_boom(pp,scene,1000,boom_r);

        Start_scene sc=(Start_scene)scene;
        scene.add_object_before(city_boom, sc.titleCity);
        // The dust's second point is random, with x in [pp.x-1, pp.x+1) and y in [pp.y+1, pp.y+2).
        scene.add_object_before(new Dust(pp ,
                new PointF((float)(pp.x-1+Math.random()*2),(float)(pp.y+1+Math.random()*1)), 3f,8f,scene.get_scene_time()),sc.titleCity);
        die();
        if (shooter!=null) shooter.die();


    }

    /**
     * Returns the point one unit behind pp against angle, which stands for the rocket's tail in
     * the hit test.
     */
    public PointF get_end_part(PointF pp,float angle){

        return new Vector2D(pp).move_coords_by_angle_and_length(angle,-1f).toPointF();
    }

    /**
     * Treats the rocket as the segment from tail to nose, and reports a hit when
     * circleLineIntersect finds the blast circle touching it.
     */
    @Override
    public boolean check_object_inside_explotion(PointF center_c,float radius) {
        PointF pp=get_position();
        PointF pp1=get_end_part(pp,get_rotation_angle());

        boolean res=IPfunc.circleLineIntersect(pp1.x,pp1.y,pp.x,pp.y,center_c.x,center_c.y,radius);
        if (res) {

            Log.d(TAG, "check_object_inside_explotion: ");
            Log.d(TAG, "p = "+pp);
            Log.d(TAG, "p1 = "+pp1);
            Log.d(TAG, "c = "+center_c);
            Log.d(TAG, "c = "+radius);
        }
        return res;
    }

    @Override
    public void shutdown(Scene scene,boolean no_points,boolean no_effects) {
        super.shutdown(scene, no_points, no_effects);

        // Also kills the trail shooter, after the super shutdown has run.
        if (shooter!=null) shooter.die();
    }

    @Override
    public void shutdown_animation(Scene scene){
        // не делаем анимацию
    }
}

/*
 * Enemy cruise missile that, once its destination is set, turns toward it by a bounded angle on
 * each timed step while flying forward, then glides straight in. Its body is a one-unit segment
 * from a tail point behind its position up to the position itself, and explosion and line-crossing
 * tests use that segment. Coming within 0.1 of the destination calls boom, which damages the first
 * city, or failing that the first air defence, that contains the impact point. Falling below y =
 * -6 removes it without damage. A particle shooter is attached on launch and dies with it.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_rocket_tomahawk_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Tsound_lib;
import missiles.iplus32.ru.missiles.Vector2D;

public class Enemy_rocket_tomahawk extends Enemy_object {
    private static final String TAG = "iplus32";

    /**
     * Distance per unit of elapsed time after the 1e9 divisor in update_state; it also divides the
     * remaining distance to give the final glide duration.
     */
    float _speed=1.0f;
    /**
     * Largest turn per step, in the angle units get_rotation_angle uses.
     */
    int _rotatiion_speed=1;
    /**
     * Set once the heading is within one step of the target direction; after that the steering
     * block is skipped and only the arrival and floor checks run.
     */
    boolean target_angle_rich=false;
    /**
     * Created in fly_to_target and null until then, hence the null checks in boom and shutdown.
     */
    ParticleShooterEnemy shooter=null;


    public Enemy_rocket_tomahawk(PointF pos,float start_angle,long s_time) {
        super(pos,new PointF(1.0f,0.5f),start_angle,s_time);
        // Applies the start heading at once (zero duration), so the first steering step turns from
        // it.
        rotate_to(start_angle,0);
        this.s_time=s_time;
    }

    @Override
    public void fly_to_target(float x,float y,Scene scene) {
        super.fly_to_target(x,y,scene);
        // The shooter is parented to the rocket but added to the scene as its own object, so it
        // has to be killed explicitly when the rocket goes.
        shooter=new ParticleShooterEnemy(new PointF(1.0f,0.0f),scene.get_scene_time());
        shooter.set_parent(this);
        scene.add_object(shooter);


    }

    @Override
    public Class get_object_2D() {
        return Enemy_rocket_tomahawk_2D.class;
    }

    @Override
    protected void update_state(Scene scene) {
        if(is_ready_to_die_flag())return;
        if(_destanation_point==null)return;

        Vector2D tmp_v1=new Vector2D(_destanation_point);
        Vector2D tmp_v2=new Vector2D(get_position());

        // Arrival test: being within 0.1 units of the destination counts as a hit.
        if(tmp_v1.length(tmp_v2)<0.1f)
        {
            boom(scene);
            return;
        }
        if(tmp_v2.y()<-6.0f)
        {
            die();
            return;
        }

        long cur_time=scene.get_scene_time();
        float dt=cur_time-s_time;
        float time_interval=(_speed*dt)/1000000000;
        // The sound call runs on every update, including updates cut short by the step threshold
        // below.
        Tsound_lib.get(scene.get_context()).play_misslie_tamagavk();

        // s_time is not advanced on this return, so elapsed time keeps adding up. With _speed 1.0,
        // a gap of 30,000,000 gives 0.03 and waits, while a gap of 60,000,000 gives a step of
        // 0.06.
        if(time_interval<0.05f)return;
        s_time=cur_time;

        if(target_angle_rich==false)
        {
            // steer towards the target by at most _rotatiion_speed per step
            Vector2D v1=new Vector2D(tmp_v2);
            // v2 is the tail point, one unit behind the position along the current heading.
            Vector2D v2=v1.move_coords_by_angle_and_length(get_rotation_angle(),-1.0f);
            // The sign of this area tells which side of the tail-to-position line the destination
            // lies on, and so picks the turn direction below.
            float tria=IPfunc.triangle_area_2(tmp_v2.toPointF(),
                    v2.toPointF(),
                    tmp_v1.toPointF());
            float m_rotatiion_speed=_rotatiion_speed;
            // ang2 is the angle still to turn, between the current heading and the line to the
            // destination.
            float ang2=IPfunc.angleBetween2Lines(v2.toPointF(),tmp_v2.toPointF(),tmp_v2.toPointF(),
                    tmp_v1.toPointF());

            // If a full step would overshoot, the rocket turns only the remaining ang2 and marks
            // itself aligned. For example, with a step of 1 and ang2 of 0.4 it turns 0.4.
            if(m_rotatiion_speed>ang2)
            {
                m_rotatiion_speed=ang2;
                target_angle_rich=true;
            }


            // A negative area adds the step to the heading; a zero or positive area subtracts it.
            if(tria<0.0f) {
                rotate_to(get_rotation_angle() + m_rotatiion_speed,0);
            }
            else {
                rotate_to(get_rotation_angle() - m_rotatiion_speed,0);
            }

            // Moves forward by time_interval along the new heading, with zero duration.
            Vector2D direction = tmp_v2.move_coords_by_angle_and_length(get_rotation_angle(), time_interval);
            move_to(direction.toPointF(), 0);
            if(target_angle_rich){
                // Once aligned, the rest of the flight becomes one timed move_to. Its duration is
                // the distance from a point one more step ahead to the destination, divided by
                // _speed and multiplied by 1000. For example, 3.0 units at speed 1.0 gives 3000.
                Vector2D direction2 = direction.move_coords_by_angle_and_length(get_rotation_angle(), time_interval);
                float delta=IPfunc.get_lenght(_destanation_point,direction2.toPointF());
                float end_time=delta/_speed;
                float time1 = end_time;
                move_to(this._destanation_point, (int) (time1*1000));
            }
        }
    }
    /**
     * Needs the scene to be a Game_level_scene. Only the first city containing the position is
     * hit, and air defences are checked only when no city matched. The rocket then dies, and its
     * shooter with it.
     */
    public void boom(Scene scene)
    {
        Log.d(TAG, "boom: DIE");
        Game_level_scene scene1=(Game_level_scene)scene;
        PointF my_pos=get_position();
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
        die();
        if(shooter!=null)shooter.die();
    }
    /**
     * Returns the tail point, one unit behind my_pos against the heading.
     */
    public PointF get_end_part(PointF my_pos,float angle)
    {
        Vector2D v1=new Vector2D(my_pos);
        return v1.move_coords_by_angle_and_length(angle,-1.0f).toPointF();
    }
    @Override
    public boolean check_object_inside_explotion(PointF position, float radius) {
        PointF my_pos=get_position();
        PointF p1=get_end_part(my_pos,get_rotation_angle());

        boolean intersect=IPfunc.circleLineIntersect(p1.x,p1.y,
                my_pos.x,my_pos.y,
                position.x,position.y,
                radius);
        if(intersect)
        {
            Log.d(TAG, "check_object_inside_explotion: ");
            Log.d(TAG, "p = "+my_pos);
            Log.d(TAG, "p1 = "+p1);
            Log.d(TAG, "c = "+position);
            Log.d(TAG, "c = "+String.valueOf(radius));

        }
        return intersect;
    }

    @Override
    public boolean check_object_cross_line(PointF p1, PointF p2) {
        PointF my_pos=get_position();
        PointF pold=get_end_part(my_pos,get_rotation_angle());
        PointF inters=IPfunc.checkIntersection(my_pos,pold,p1,p2);

        return inters!=null;
    }

    @Override
    public void shutdown_animation(Scene scene) {

    }

    /**
     * Unless no_effects is set, a Boom1 is spawned half a unit behind the nose. Its size is random
     * in [0.5, 1.5) and its second value in [400, 900).
     */
    @Override
    public void shutdown(Scene scene, boolean no_points,boolean no_effects) {
        super.shutdown(scene,no_points,no_effects);
        // The shooter is killed whatever no_effects is.
        if(shooter!=null) shooter.die();
        if(!no_effects)
            scene.add_object(new Boom1(
                    new Vector2D(get_position()).move_coords_by_angle_and_length(get_rotation_angle(),-0.5f).toPointF(),
                    (float)(0.5f+Math.random()*1.0f),
                    (int)(400+Math.random()*500.0f),
                    scene));

    }

    @Override
    public int get_cost() {
        return 5;
    }
}

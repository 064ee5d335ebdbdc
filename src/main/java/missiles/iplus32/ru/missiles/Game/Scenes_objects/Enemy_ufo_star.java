/*
 * Projectile released by the UFO. On construction it starts a move of duration 1000 from the given
 * position to the target point. The move's completion callback calls boom, which damages the first
 * city, or else the first air defence, that contains the arrival point, and then removes the star.
 * update_state does nothing, so this move is the whole flight. Its hit area is a short segment
 * reaching 0.25 behind its position, and it is drawn as a flickering looped animation.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Enemy_ufo_star_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Vector2D;

public class Enemy_ufo_star extends Enemy_object {
    private static final String TAG = "iplus32";

    boolean target_angle_rich=false;


    public Enemy_ufo_star(PointF pos,PointF target_pos,Scene scene) {
        super(pos,new PointF(1.0f,1.0f),0,scene.get_scene_time());
        this.s_time = scene.get_scene_time();
        // Scaled to 2 at once; Render then halves that and adds random flicker each frame.
        scale_to(2.0f,0);
        // No other motion is applied, so arriving at target_pos is what triggers boom.
        move_to(target_pos,1000,new Runnable() {
            @Override
            public void run() {
                boom(scene);
            }
        });
    }

    @Override
    public void fly_to_target(float x,float y,Scene scene) {
        super.fly_to_target(x,y,scene);
    }

    @Override
    public Class get_object_2D() {
        return Enemy_ufo_star_2D.class;
    }

    /**
     * Empty because movement and impact come only from the move_to started in the constructor.
     */
    @Override
    protected void update_state(Scene scene) {

    }
    /**
     * Needs a Game_level_scene. Cities take priority over air defences, and at most one object is
     * hit.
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
    }
    /**
     * Tail point 0.25 behind my_pos, a shorter body than the rocket's one unit.
     */
    public PointF get_end_part(PointF my_pos,float angle)
    {
        Vector2D v1=new Vector2D(my_pos);
        return v1.move_coords_by_angle_and_length(angle,-0.25f).toPointF();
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

    @Override
    public void shutdown(Scene scene, boolean no_points,boolean no_effects) {
        super.shutdown(scene,no_points,no_effects);
        // The explosion is placed 0.5 behind the position, beyond the 0.25 tail.
        if(!no_effects)
            scene.add_object(new Boom1(
                    new Vector2D(get_position()).move_coords_by_angle_and_length(get_rotation_angle(),-0.5f).toPointF(),
                    (float)(0.5f+Math.random()*1.0f),
                    (int)(400+Math.random()*500.0f),
                    scene));

    }

    @Override
    public void Render(IP_Renderer renderer) {
        if(is_ready_to_die_flag()) return;

        // Frame from elapsed whole milliseconds. For example, 600 ms gives 2.0, then 14, then
        // frame 6, so the eight frames cycle about every 343 ms.
        long lc=system_time/1000000;
        float time=lc/300.0f;
        float fa=time*7;
        int index = (int)(fa % 8);
        if(index>8)die();
        index=Math.min(index,8);

        PointF pos=get_position();
        float ang=get_rotation_angle();
        PointF scale=get_scale();
        // flicker: half the scale plus a random offset
        scale.x=(float)(scale.x*0.5f+Math.random()*1.0f);
        scale.y=(float)(scale.y*0.5f+Math.random()*1.0f);

        Enemy_ufo_star_2D tomahawk2D =(Enemy_ufo_star_2D)(renderer.get_object(get_object_2D()));
        tomahawk2D.draw_animation(renderer,pos.x,pos.y,ang,scale.x,scale.y,get_alpha(),index);
    }

    @Override
    public int get_cost() {
        return 15;
    }
}

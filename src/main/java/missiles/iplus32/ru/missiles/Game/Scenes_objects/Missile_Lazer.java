/*
 * Laser beam from an air defense, drawn from the object's position along a fixed angle. Callers
 * first run set_laser_angle_by_two_points, which stores the angle and clips a probe line against
 * the play rectangle to get dest_position, and may attach a Laser_flash through
 * set_flashing_object. Each update shuts down the first enemy crossing the segment and applies the
 * first bonus crossing it. Once the owning air defense is destroyed, the beam's height shrinks to
 * zero, and the callback kills the flash and then the beam. fly_to_target only logs.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Laser_line_bullet_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Vector2D;

public class Missile_Lazer extends Missile {
    private PointF _dest_point = null;
    /**
     * Beam direction, used by Render in place of the object's rotation.
     */
    private float _angle = 0;
    private Laser_flash _src_laser_flash = null;
    PointF src_position = null;
    PointF dest_position = null;
    /**
     * Set when the retract animation starts, so update skips hit checks and doesn't start the
     * animation again.
     */
    private boolean start_to_die_flag = false;

    public Missile_Lazer(PointF point, float a, PointF scale, Context context, long scene_time) {
        super(point, a, scale, context, scene_time);
    }

    @Override
    public float get_boom_radius() { return 0.5f; }

    @Override
    public float get_speed() { return 10.0f; }

    @Override
    public int get_rotatiion_speed() { return 1; }

    @Override
    public long get_rotation_period_for_render() { return 100; }

    @Override
    public int get_rotation_frames_for_render() { return 1; }

    @Override
    public int get_boom_period() { return 5000; }

    @Override
    public float get_accuracy() { return 0.4f; }

    public Class get_object_2D() { return Laser_line_bullet_2D.class; }

    @Override
    public void fly_to_target(float x, float y, Scene scene, AirDefense src_air_defense) {
        Log.d(TAG, "MISSILE_LASER fly_to_target");
    }

    @Override
    public void Render(IP_Renderer r) {
        PointF scale = get_scale();
        // noise is up to 90% of scale.y; one random fraction of it minus another lands strictly
        // between −noise and +noise, e.g. within about ±0.9 for scale.y 1.
        float noise = (float)(scale.y*0.9f*Math.random());
        float noise_k = (float)(Math.random()*noise-noise*Math.random());
        scale.y+=noise_k;

        PointF point = get_position();
        float angle  = _angle;
        Laser_line_bullet_2D _bullet = (Laser_line_bullet_2D) r.get_object(get_object_2D());
        // Drawn thickness is the 0.5 boom radius times the jittered height.
        _bullet.draw(r, point.x,point.y, angle,20,get_boom_radius()*scale.y,get_alpha(),get_color());

    }

    @Override
    public void update(Scene _scene) {
        update_prev(_scene);
        if(is_ready_to_die_flag()) return;
        if(start_to_die_flag) return;



        // The y scale animates to 0, and the completion callback removes the flash before the beam
        // itself.
        if(src_air_defense != null && src_air_defense.is_destroied()) {
            start_to_die_flag = true;
            PointF scale = get_scale();
            scale_to( new PointF(scale.x,0), 50 , new Runnable() { @Override public void run() {
                before_die(); die();
            } } );

        }

        // Both checks read dest_position, so set_laser_angle_by_two_points must have run first and
        // found an edge hit; otherwise dest_position is still null here.
        check_enemies_cross_line(_scene);
        check_bonuses_cross_line(_scene);

    }

    public void update_prev(Scene scene) {
        system_time = scene.get_scene_time();

    }

    private void check_bonuses_cross_line(Scene _scene) {
        Game_level_scene game = (Game_level_scene) _scene;
        PointF cur_pos = new Vector2D(get_position()).toPointF();
        PointF dest_pos = new PointF(dest_position.x,dest_position.y);
        ArrayList<Bonus> bons = game._bonuses;
        for(int i=0; i<bons.size(); i++) {
            Bonus b = bons.get(i);
            if(b.is_ready_to_die_flag() || b.is_done()) continue;
            // Only the first bonus crossing the segment from the beam start to dest_position is
            // applied per update, and the beam itself stays alive.
            if(b.check_object_cross_line(cur_pos,dest_pos)) {
                b.apply(game,src_air_defense);
                break;
            }
        }
    }

    public void before_die() {
        if(_src_laser_flash != null) {
            _src_laser_flash.die();
        }
    }

    public void set_laser_angle_by_two_points(PointF p1, PointF p2, AirDefense_lazer ad_laser) {
        this.src_air_defense = ad_laser;

        float angle = IPfunc.get_angle_between_two_points_and_horizontal(p1,p2);
        // Stored negated; Render and the probe below both use this negated value.
        _angle = -angle;
        PointF self = get_position();
        // The probe is 20 units long, and the 16 × 9 rectangle's diagonal is about 18.4, so from
        // any point inside, the probe reaches an edge.
        PointF long_second_point = new Vector2D(self).move_coords_by_angle_and_length(_angle,20).toPointF();

        // hit_l and hit_r test the horizontal edges y = 4.5 and y = −4.5; hit_b and hit_t test the
        // vertical edges x = −8 and x = 8.
        PointF hit_l = IPfunc.checkIntersection(self,long_second_point, new PointF(-8, 4.5f), new PointF(8, 4.5f));
        PointF hit_r = IPfunc.checkIntersection(self,long_second_point, new PointF(-8,-4.5f), new PointF(8,-4.5f));


        PointF hit_b = IPfunc.checkIntersection(self,long_second_point, new PointF(-8, 4.5f), new PointF(-8,-4.5f));
        PointF hit_t = IPfunc.checkIntersection(self,long_second_point, new PointF( 8, 4.5f), new PointF( 8,-4.5f));

        // Later hits overwrite earlier ones, so when two edges are met the x = 8 edge wins, then x
        // = −8, then y = −4.5; with no hit, dest_position stays null.
        dest_position = null;
        if(hit_l!=null) dest_position=hit_l;
        if(hit_r!=null) dest_position=hit_r;
        if(hit_b!=null) dest_position=hit_b;
        if(hit_t!=null) dest_position=hit_t;


    }

    public void check_enemies_cross_line(Scene _scene) {
        Game_level_scene game = (Game_level_scene) _scene;
        PointF cur_pos = new Vector2D(get_position()).toPointF();
        PointF dest_pos = new PointF(dest_position.x,dest_position.y);
        ArrayList<Enemy_object> ens = game._enemies;
        try {
            for (int i = 0; i < ens.size(); i++) {
                Enemy_object e = ens.get(i);
                // A null entry ends the scan, and only the first crossing enemy is shut down per
                // update; exceptions from the scan are ignored.
                if (e == null) break;
                if (e.is_ready_to_die_flag()) continue;
                if(e.check_object_cross_line(cur_pos, dest_pos)) {
                    e.shutdown(game,false,false);
                    break;
                }
            }
        }
        catch(Exception e) {}
    }


    /**
     * This flash is the one before_die kills when the beam retracts.
     */
    public void set_flashing_object(Laser_flash src_laser_flash) {
        _src_laser_flash = src_laser_flash;
    }

}

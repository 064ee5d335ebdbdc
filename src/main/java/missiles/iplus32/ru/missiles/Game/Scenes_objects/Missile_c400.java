/*
 * Missile variant that only returns fixed tuning values to Missile: speed 6, accuracy 0.2, boom
 * radius 1.3, boom period 1200, rotation speed 10, and 8 render frames every 100. It has the
 * highest speed, rotation speed and boom radius of the three shown variants.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.objects.Missile_c400_2D;

public class Missile_c400 extends Missile {
    public Missile_c400(PointF position, float angle, PointF scale, Context context,long s) {
        super(position,angle,scale,context,s);
    }

    /**
     * Missile_c400_2D is the class the renderer is asked for when this missile is drawn.
     */
    @Override
    public Class get_object_2D() {
        return Missile_c400_2D.class;
    }

    @Override
    public float get_speed() {
        return 6.0f;
    }

    @Override
    public float get_accuracy() {
        return 0.2f;
    }

    @Override
    public float get_boom_radius() {
        return 1.3f;
    }

    @Override
    public int get_boom_period() {
        return 1200;
    }

    @Override
    public int get_rotatiion_speed() {
        return 10;
    }

    @Override
    public int get_rotation_frames_for_render() {
        return 8;
    }

    @Override
    public long get_rotation_period_for_render() {
        return 100;
    }








}

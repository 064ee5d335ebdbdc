/*
 * Missile variant that adds no behaviour of its own: the constructor passes everything to Missile,
 * and the overrides give fixed tuning values of speed 5, accuracy 0.5, boom radius 1, boom period
 * 1000, rotation speed 1, and a render rotation of 6 frames stepping every 50.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.objects.Missile_c200_2D;

public class Missile_c200 extends Missile {
    public Missile_c200(PointF position, float angle, PointF scale, Context context, long s) {
        super(position,angle,scale,context,s);
    }

    /**
     * Missile_c200_2D is the class the renderer is asked for when this missile is drawn.
     */
    @Override
    public Class get_object_2D() {
        return Missile_c200_2D.class;
    }

    @Override
    public float get_speed() {
        return 5.0f;
    }

    @Override
    public float get_accuracy() {
        return 0.5f;
    }

    @Override
    public float get_boom_radius() {
        return 1f;
    }

    @Override
    public int get_boom_period() {
        return 1000;
    }

    @Override
    public int get_rotatiion_speed() {
        return 1;
    }

    @Override
    public int get_rotation_frames_for_render() {
        return 6;
    }

    @Override
    public long get_rotation_period_for_render() {
        return 50;
    }



}

/*
 * Missile variant whose constructor passes everything to Missile and whose overrides only return
 * fixed tuning values: the same speed and boom period as Missile_c200, but accuracy 0.4, boom
 * radius 1.2, rotation speed 6, and 8 render frames every 100.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.content.Context;
import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.objects.Missile_c300_2D;

public class Missile_c300 extends Missile {
    public Missile_c300(PointF position, float angle, PointF scale, Context context,long s) {
        super(position,angle,scale,context,s);
    }

    /**
     * Missile_c300_2D is the class the renderer is asked for when this missile is drawn.
     */
    @Override
    public Class get_object_2D() {
        return Missile_c300_2D.class;
    }

    @Override
    public float get_speed() {
        return 5.0f;
    }

    @Override
    public float get_accuracy() {
        return 0.4f;
    }

    @Override
    public float get_boom_radius() {
        return 1.2f;
    }

    @Override
    public int get_boom_period() {
        return 1000;
    }

    @Override
    public int get_rotatiion_speed() {
        return 6;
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

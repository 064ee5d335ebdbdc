/*
 * Flickering flash drawn from the Shield_flash_2D sheet in a column chosen by the caller. It gets
 * one random rotation at creation, each update requests the laser sound, and each render jitters
 * its scale and angle. Missile_Lazer.before_die calls die() on the flash it was given.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Shield_flash_2D;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class Laser_flash extends GameObject {
    private int icon_index_x;
    private static final String TAG = "iplus32";

    public Laser_flash(PointF point,int ix, long scene_time) {
        super(point, new PointF(1.0f,1.0f),scene_time);
        icon_index_x = ix;
        rotate_to(((float) Math.random())*(360),0);
    }

    public Class get_object_2D() { return Shield_flash_2D.class; }
    @Override
    public void update(Scene _scene) {
        super.update(_scene);
        Tsound_lib tl = Tsound_lib.get(_scene.get_context());
        // The sound is requested on every update call for as long as the flash is updated.
        tl.play_laser_sound();
    }

    @Override
    public void Render(IP_Renderer r) {
        PointF point = get_position();
        PointF scale = get_scale();
        // The offset lies in [-0.5, 0) and is added to both axes alike, so a base scale of 1 draws
        // between 0.5 and 1.
        float scale_noise = (float)(Math.random()*0.5-0.5);
        scale.x += scale_noise;
        scale.y += scale_noise;
        // Draw angle wobbles within ±20 degrees of the stored rotation.
        float angle = get_rotation_angle()+(float)(Math.random()*40-20);
        float alpha_k = get_alpha();

        Shield_flash_2D _flash = (Shield_flash_2D) r.get_object(get_object_2D());
        _flash.draw_animation(r, point.x, point.y, angle,
                scale.x, scale.y,alpha_k, icon_index_x,0);
    }
}

/*
 * Short-lived muzzle flash: the constructor applies the shot angle and a random opacity and size
 * at once, then starts a fade to zero whose completion callback calls die(). Render draws the
 * current animated state from the renderer's shared Gun_flare_2D object.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Gun_flare_2D;

public class Gun_flare extends GameObject {
    private int icon_index_x;
    private static final String TAG = "iplus32";

    public Gun_flare(PointF point, float angle, long scene_time) {
        super(point, new PointF(1.0f,1.0f),scene_time);
        // Random sprite column 0 to 3, because Math.random() is below 1 and the product is
        // truncated.
        icon_index_x = (int) (Math.random()*4);
        rotate_to(angle,0);
        alpha_to( (float)(0.8f+Math.random()*0.21f), 0);
        scale_to(  (float) (0.7f+Math.random()*0.3f), 0);

        alpha_to(0, (long)(Math.random()*200), new Runnable() {
            @Override public void run() {
                die();
            }
        });
    }

    public Class get_object_2D() { return Gun_flare_2D.class; }
    public void Render(IP_Renderer r) {
        PointF point = get_position();
        PointF scale = get_scale();
        float angle = get_rotation_angle();

        Gun_flare_2D _flare = (Gun_flare_2D) r.get_object(get_object_2D());
        _flare.draw_animation(r, point.x, point.y, angle,
                scale.x, scale.y,get_alpha(), icon_index_x,0);
    }
}

/*
 * Animated arrow marker. Render picks one of four animation frames from the object's clock and
 * passes position, rotation, scale, alpha and frame to the shared Arrows_3_2D drawer fetched from
 * the renderer. Clearing _turn_flag with set_turn_flag holds the display on frame 3.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Arrows_3_2D;

public class Arrows_3 extends GameObject
{
    private static final String TAG = "iplus32";

    public boolean _turn_flag;

    public Arrows_3(PointF position, Scene scene)
    {
        super(position, new PointF(1.0f, 1.0f), scene.get_scene_time());

        system_time = scene.get_scene_time();

        _turn_flag = true;
    }

    @Override
    public Class get_object_2D()
    {
        return Arrows_3_2D.class;
    }

    @Override
    public void Render(IP_Renderer renderer)
    {
        PointF p = get_position();
        PointF s = get_scale();

        float ar = get_rotation_angle();

        // The frame advances every 200 units after dividing the time by a million and wraps
        // through 0–3; e.g. 650,000,000 → 650 → 3.25 → frame 3.
        int icon = Math.max(0, (int) (system_time / 1000000.0f / 200.0f % 4));

        icon = Math.min(3, icon);

        // With animation off the last frame is shown constantly.
        if(!_turn_flag) icon = 3;

        Arrows_3_2D sb_2D = (Arrows_3_2D) renderer.get_object(get_object_2D());

        sb_2D.draw_animation(renderer, p.x, p.y, ar, s.x, s.y, get_alpha(), icon);
    }

    public void set_turn_flag(boolean flag)
    {
        _turn_flag = flag;
    }
}

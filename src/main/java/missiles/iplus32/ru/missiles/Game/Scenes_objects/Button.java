/*
 * The base for tappable scene objects. Both constructors switch on the profile-rect update flag.
 * Render draws the subclass's get_object_2D drawable, and while mouse_over_flag is set it draws at
 * 80% of the current scale. Subclasses supply the drawable and usually a click_action Runnable.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;

public abstract class Button extends GameObject{

    public Button(PointF p, PointF s, PointF ap, float angle, long scene_time)
    {
        super(p,s,ap, angle,scene_time);
        // Both constructors set this, so every Button has the flag on from the moment it is
        // created.
        set_update_profile_rect_flag(true);
    }

    public Button(PointF p, PointF s, long scene_time)
    {
        super(p,s,scene_time);
        set_update_profile_rect_flag(true);
    }

    private float distance_to_move = 0.1f;
    private PointF finger_start_pos = new PointF(0,0);
    private boolean is_moving_flag = false;
    private int long_time_period = 1000;
    public Thread long_click_thread = null;

    public void Render(IP_Renderer renderer)
    {
        PointF _position = get_position();
        PointF _scale = get_scale();
        float _rotation_angle = get_rotation_angle();


        if(mouse_over_flag)
        {
            // For example, a 2 x 2 scale is drawn at 1.6 x 1.6 while mouse_over_flag holds.
            _scale.set(_scale.x*0.8f,_scale.y*0.8f);
        }

        renderer.get_object(get_object_2D()).draw(renderer, _position.x, _position.y, _rotation_angle, _scale.x, _scale.y, get_alpha(), get_color());

    }

}

/*
 * An icon button for the start screen, drawn from Button_start_screen_icons_2D. It shows the
 * column and row given directly to the constructor. The scale is set to 1, clicking runs the
 * supplied Runnable, and Render adds the 80% shrink while mouse_over_flag holds.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Button_start_screen_icons_2D;

public class Button_start_screen_icons extends Button{

    int index_x;
    int index_y;

    public Button_start_screen_icons(int index_x, int index_y, PointF p, Runnable run, long scene_time)
    {
        super(p,new PointF(1,1), scene_time);
        click_action = run;
        // Period 0 sets the target scale to 1, the same as the unit scale passed to super.
        scale_to(1,0);
        this.index_x = index_x;
        this.index_y = index_y;
    }


    @Override
    public Class get_object_2D() {
        return Button_start_screen_icons_2D.class;
    }

    public void Render(IP_Renderer renderer)
    {
        PointF _position = get_position();
        PointF _scale = get_scale();
        float _rotation_angle = get_rotation_angle();
        float _alpha = get_alpha();


        if(mouse_over_flag)
        {
            _scale.set(_scale.x*0.8f,_scale.y*0.8f);
        }

        // The two indices are fixed at construction and passed in column, row order.
        renderer.get_object(get_object_2D()).draw(renderer, _position.x, _position.y, _rotation_angle, _scale.x, _scale.y, _alpha, index_x, index_y);

    }




}

/*
 * A button drawn from Button_sel__2D. The column is given by the constructor's index and the row
 * is always 0. Setting dont_click turns off the 80% shrink that is normally shown while
 * mouse_over_flag holds.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Button_sel__2D;

public class Button_sell_border extends Button{

    int frame_index_y;
    int frame_index_x;

    public Button_sell_border(int index, PointF p, Runnable run, long scene_time)
    {
        super(p,new PointF(1,1), scene_time);
        click_action = run;
        frame_index_y = 0;
        // The index chooses the column, and the row stays fixed at 0.
        frame_index_x = index;
    }


    @Override
    public Class get_object_2D() {
        return Button_sel__2D.class;
    }
    /**
     * This field is only read in the shown code. Setting it keeps the button at full scale even
     * while mouse_over_flag is set.
     */
    boolean dont_click = false;


    public void Render(IP_Renderer renderer)
    {
        PointF _position = get_position();
        PointF _scale = get_scale();
        float _rotation_angle = get_rotation_angle();
        float _alpha = get_alpha();


        if(!dont_click && mouse_over_flag)
        {
            _scale.set(_scale.x*0.8f,_scale.y*0.8f);
        }

        renderer.get_object(get_object_2D()).draw(renderer, _position.x, _position.y, _rotation_angle, _scale.x, _scale.y, _alpha, frame_index_x, frame_index_y);

    }




}

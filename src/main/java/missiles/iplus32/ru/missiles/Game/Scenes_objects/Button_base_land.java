/*
 * A land button drawn from Button_base_land_2D. The row comes from the index given at
 * construction. The column starts at 0 and can be changed with setFrame_index_x. The scale is set
 * to 1 and clicking runs the supplied Runnable.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Button_base_land_2D;

public class Button_base_land extends Button{

    int frame_index_y;
    int frame_index_x;

    public Button_base_land(int index, PointF p, Runnable run, long scene_time)
    {
        super(p,new PointF(1,1), scene_time);
        scale_to(1,0);
        click_action = run;
        frame_index_x = 0;
        // The constructor's index fixes the row. Only the column can be changed afterwards.
        frame_index_y = index;
    }

    /**
     * Picks the column drawn from the next Render onward, for example a different state of the
     * same land button.
     */
    public void setFrame_index_x(int index)
    {
        this.frame_index_x = index;

    }





    @Override
    public Class get_object_2D() {
        return Button_base_land_2D.class;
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

        // Passes column first, then row.
        renderer.get_object(get_object_2D()).draw(renderer, _position.x, _position.y, _rotation_angle, _scale.x, _scale.y, _alpha, frame_index_x, frame_index_y);

    }




}

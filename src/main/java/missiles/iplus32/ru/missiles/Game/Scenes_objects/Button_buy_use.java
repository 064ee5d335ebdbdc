/*
 * A buy/use button drawn from Button_buy_use_2D. It scales in from 0 to 1 over 500 after creation.
 * Each set_ method picks one cell of a two-column, three-row sheet: column 0 holds buy, use and
 * bought, and column 1 holds get points, in work and inaccessible. It starts in the buy state.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Button_buy_use_2D;

public class Button_buy_use extends Button{

    int frame_index_y;
    int frame_index_x;

    public Button_buy_use(PointF p, Runnable run, long scene_time)
    {
        super(p,new PointF(1,0.5f), scene_time);
        // The scale is set to 0 first and then animated to 1 over 500, so the button grows in from
        // nothing.
        scale_to(0,0);
        scale_to(1,500);
        click_action = run;
        frame_index_x = frame_index_y = 0;
    }


    /**
     * The buy state is cell (0,0), which is also the state set by the constructor.
     */
    public void set_buy()
    {

        frame_index_x = 0;
        frame_index_y = 0;

    }

    /**
     * The inaccessible state is cell (1,2), the same row as bought but in the second column.
     */
    public void set_inaccessible()
    {
        frame_index_x = 1;
        frame_index_y = 2;
    }

    public void set_bought()
    {
        frame_index_x = 0;
        frame_index_y = 2;

    }

    /**
     * The use state is cell (0,1).
     */
    public void set_use()
    {
        frame_index_x = 0;
        frame_index_y = 1;

    }

    /**
     * The get-points state is cell (1,0).
     */
    public void set_get_points()
    {
        frame_index_x = 1;
        frame_index_y = 0;

    }

    /**
     * The in-work state is cell (1,1), the second column of the use row.
     */
    public void set_in_work()
    {
        frame_index_x = 1;
        frame_index_y = 1;

    }

    @Override
    public Class get_object_2D() {
        return Button_buy_use_2D.class;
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

        renderer.get_object(get_object_2D()).draw(renderer, _position.x, _position.y, _rotation_angle, _scale.x, _scale.y, _alpha, frame_index_x, frame_index_y);

    }




}

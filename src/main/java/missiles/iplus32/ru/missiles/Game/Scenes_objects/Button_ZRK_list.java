/*
 * A list button drawn from Button_list_ZRK_2D. The grid cell it shows is chosen by frame_index and
 * type_index, and both can be changed after creation. Clicking runs the Runnable given to the
 * constructor. Render passes the two indices straight after alpha, without a color.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Button_list_ZRK_2D;

public class Button_ZRK_list extends Button{

    int frame_index;
    int type_index;

    public Button_ZRK_list(int type, int index, PointF p, Runnable run, long scene_time)
    {
        super(p,new PointF(1,1), scene_time);
        click_action = run;
        // scale_to with period 0 sets the target size to 2 in place of the unit scale passed to
        // super.
        scale_to(2,0);

        this.frame_index = index;
        this.type_index = type;
    }

    /**
     * The new cell index takes effect at the next Render. It is not checked against the sheet's
     * size.
     */
    public void set_index(int index)
    {
        this.frame_index = index;

    }

    public void set_type(int index)
    {
        this.type_index = index;

    }

    @Override
    public Class get_object_2D() {
        return Button_list_ZRK_2D.class;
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

        // The shrink applied above affects only the values passed here.
        renderer.get_object(get_object_2D()).draw(renderer, _position.x, _position.y, _rotation_angle, _scale.x, _scale.y, _alpha, frame_index, type_index);

    }




}

/*
 * A type-list button drawn from Button_list_type_ZRK_2D. The cell is chosen by frame_index, which
 * set_index can change. type_index is always 0, because only the constructor sets it. Unlike
 * Button_ZRK_list, Render passes get_color() before the indices.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Button_list_type_ZRK_2D;

public class Button_ZRK_type_list extends Button{

    int frame_index;
    int type_index;

    public Button_ZRK_type_list(int index, PointF p, Runnable run, long scene_time)
    {
        super(p,new PointF(1,1), scene_time);
        click_action = run;

        this.frame_index = index;
        // No setter changes this field, so every instance draws with type 0.
        this.type_index = 0;
    }

    public void set_index(int index)
    {
        this.frame_index = index;

    }



    @Override
    public Class get_object_2D() {
        return Button_list_type_ZRK_2D.class;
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

        // The argument order is alpha, color, frame index and then type index.
        renderer.get_object(get_object_2D()).draw(renderer, _position.x, _position.y, _rotation_angle, _scale.x, _scale.y, _alpha, get_color(), frame_index, type_index);

    }




}

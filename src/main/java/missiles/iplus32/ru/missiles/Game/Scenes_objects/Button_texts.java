/*
 * A text button drawn from a sheet eight rows tall. The constructor turns a flat index into a row
 * (index modulo 8) and a column (index / 8). The named constants give the first four indices.
 * Render shrinks the button while mouse_over_flag holds, and if drawing throws, the stack trace is
 * printed and nothing is drawn.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Button_texts_2D;

public class Button_texts extends Button{

    int frame_x;
    int frame_y;

    /**
     * These constants are indices for the constructor. Because each is below 8, all four fall in
     * column 0, with rows 0 to 3.
     */
    public static final int BUTTON_PLAY = 0;
    public static final int BUTTON_BACK = 1;
    public static final int BUTTON_KIT = 2;
    public static final int BUTTON_HELP = 3;

    public Button_texts(int index, PointF p, Runnable run, long scene_time)
    {
        // The base shape is four times as wide as it is high, and the scale_to(4,0) below sets its
        // target scale to 4.
        super(p,new PointF(1,0.25f), scene_time);
        frame_y = index%8;
        // For example, index 10 gives row 10 % 8 = 2 and column (int)(10 / 8f) = 1.
        frame_x = (int)(index/8f);
        scale_to(4,0);
        click_action = run;
    }

    @Override
    public Class get_object_2D() {
        return Button_texts_2D.class;
    }

    public void Render(IP_Renderer renderer)
    {
        PointF _position = get_position();
        PointF _scale = get_scale();
        float _rotation_angle = get_rotation_angle();

        if(mouse_over_flag)
        {
            _scale.set(_scale.x*0.8f,_scale.y*0.8f);
        }

        try{
        // Here color comes before the column and row indices.
        renderer.get_object(get_object_2D()).draw(renderer, _position.x, _position.y, _rotation_angle, _scale.x, _scale.y, get_alpha(), get_color(),frame_x,frame_y);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }




}

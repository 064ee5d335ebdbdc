/*
 * A sliding button drawn from Button_add_rockets_repair_2D in the style chosen by tip. show and
 * hide move it vertically over 1000, between the y of its starting point and y = -6. The in_work
 * flag turns a repeated show or hide into a no-op. hide_direct hides immediately whatever the
 * flag's state.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Button_add_rockets_repair_2D;

public class Button_add_rockets_repair extends Button{

    /**
     * True between show and the next hide or hide_direct. It guards against starting the same move
     * twice.
     */
    public boolean in_work = false;
    private int tip = 0;
    public PointF pos_to_show;
    public PointF pos_to_hide;

    public Button_add_rockets_repair(int tip, PointF p, Runnable run, long scene_time)
    {
        super(p,new PointF(1,1), scene_time);
        click_action = run;
        scale_to(2,0);

        // pos_to_show holds the caller's PointF object itself, so later changes to that object
        // change where show moves to.
        pos_to_show = p;
        // The hidden position keeps the x value and sets y to -6.
        pos_to_hide = new PointF(pos_to_show.x,-6);

        this.tip = tip;
    }


    public void show()
    {
        if(in_work) return;
        in_work = true;

        // Only y is animated; x stays where it is.
        move_to_y(pos_to_show.y,1000);


    }

    public void hide()
    {
        if(!in_work) return;
        in_work = false;

        move_to_y(pos_to_hide.y,1000);


    }

    /**
     * Unlike hide, this skips the in_work check and uses period 0, so it also works on a button
     * that was never shown.
     */
    public void hide_direct()
    {

        in_work = false;

        move_to_y(pos_to_hide.y,0);


    }



    @Override
    public Class get_object_2D() {
        return Button_add_rockets_repair_2D.class;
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

        ((Button_add_rockets_repair_2D)(renderer.get_object(get_object_2D()))).draw(renderer, _position.x, _position.y, _rotation_angle, _scale.x, _scale.y, _alpha, tip, 0);

    }




}

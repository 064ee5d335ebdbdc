/*
 * Shows a Button that plays a looping 36-frame rotation strip, with the row chosen by type and
 * index. It starts small at its given position. set_fullscreen enlarges it at the centre over a 16
 * by 9 panel that fades to 0.8 alpha, and set_normal_mode reverses this and fades the panel out.
 * Render picks the column from the time elapsed since construction.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.ZRK_demonstration_rotation_2D;

public class ZRK_demonstation_rotation extends Button
{


    private boolean _fullscreen=false;
    int frame_index_y;
    int frame_index_x;
    long start_time;
    PointF old_pos;
    Fullcolor_panel bg=null;

    public ZRK_demonstation_rotation(PointF pos, int frames_index,long time)
    {
        super(pos,new PointF(1f,0.5f),time);
        scale_to(0,0);
        scale_to(new PointF(3.0f,3.0f/2),500);
        // Clears the inherited click handler.
        super.click_action=null;
        start_time=time;
        frame_index_y=frames_index;
        frame_index_x=0;

        // A copy of the start position, used by set_normal_mode to return.
        old_pos=new PointF(pos.x,pos.y);
    }

    public void set_type_and_index( int type,int index)
    {

       // Each type has three rows; type 1 with index 2 selects row 5.
       frame_index_y=type*3+index;
    }

    public boolean is_fullscreen() {
        return _fullscreen;
    }

    public void set_fullscreen(Scene scene) {

        move_to(new PointF(0,0),500);
        scale_to(new PointF(9f,9f/2),500);

        _fullscreen = true;

        // Any earlier panel is removed first, so repeated fullscreen calls leave only one panel.
        if (bg!=null) bg.die();
        bg=null;
        bg=new Fullcolor_panel(new PointF(0,0),scene.get_scene_time());
        bg.scale_to(new PointF(16,9),0);
        bg.alpha_to(0,0);
        bg.alpha_to(0.8f,500);
        // The panel is inserted ahead of this object in the scene's object list.
        scene.add_object_before(bg,this);

        bg.click_action = new Runnable() {
            @Override
            public void run() {

            }
        };


    }


    public void set_normal_mode(Scene scene)
    {

        move_to(old_pos,500);
        scale_to(new PointF(3f,3f/2),500);
        _fullscreen = false;

        // The panel fades over 500 and dies in the callback, which reads the bg field when it
        // runs.
        if(bg!=null)
                    bg.alpha_to(0, 500,
                new Runnable() {
            @Override
            public void run() {
                bg.die();
            }
        });




    }

    @Override
    public Class get_object_2D()
        {return ZRK_demonstration_rotation_2D.class;}


    @Override
    public void Render(IP_Renderer r) {


        PointF pos = get_position();
        PointF size = get_scale();
        float angle = get_rotation_angle();

        long delta=system_time-start_time;
        int total_elements=36;//cicle = 2.5 sec
        // Elapsed nanoseconds map to 36 frames per 2.5 s; 1.25e9 ns gives 36 × 1.25e9 / 2.5e9 =
        // 18, and the mod wraps after frame 35.
        frame_index_x=(int) (total_elements*(delta)/2500000000l)%total_elements;


        ZRK_demonstration_rotation_2D dt = (ZRK_demonstration_rotation_2D) r.get_object(get_object_2D());
        dt.draw(r, pos.x, pos.y, angle, size.x, size.y, get_alpha(),frame_index_x,frame_index_y);
    }






}

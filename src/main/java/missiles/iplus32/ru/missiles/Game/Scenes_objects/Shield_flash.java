/*
 * Shows a short burst effect at a point: it picks one of four sprite columns and a random
 * rotation, grows from zero to 2–4 over 100–300, then fades out over 100 and dies. Render draws it
 * with the current scale, angle and alpha.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Shield_flash_2D;

public class Shield_flash extends GameObject
{
    private static final String TAG="iplus32";

    /**
     * Random value from 0 to 3, passed to draw_animation as the horizontal frame.
     */
    private int icon_index_x=0;

    public Shield_flash(PointF pos, long time) {
        super(pos,new PointF(1,1),time);
        icon_index_x= (int) (Math.random()*4);
        this.rotate_to((float) (Math.random()*360),0);
        alpha_to(1,0);
        scale_to(0,0);
        // The callbacks chain the steps: the fade starts only when the growth ends, and die runs
        // only when the fade ends.
        scale_to((float) (2+Math.random()*2),100+(int) (Math.random()*200), new Runnable() {
            @Override
            public void run() {
                alpha_to(0,(long) (100),new Runnable() {
                    @Override
                    public void run() {
                        die();
                    }
                });
            }
        });

    }

    @Override
    public Class get_object_2D()
        {return Shield_flash_2D.class;};

    @Override
    public void Render(IP_Renderer r) {



        PointF pos=get_position();
        PointF size=get_scale();
        float angle=get_rotation_angle();


        Shield_flash_2D obj=(Shield_flash_2D) r.get_object(get_object_2D());
        obj.draw_animation(r,pos.x,pos.y,angle,size.x,size.y,get_alpha(),icon_index_x,0);

    }



}

/*
 * Clickable research icon. It draws cell (index_x, index_y) of the Research_icons_2D sheet and
 * runs the click_action stored in its Button fields.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Research_icons_2D;

public class Research_icons extends Button {
    int index_x;
    int index_y;

    public Research_icons(int index_x,int index_y,PointF position,Runnable click_action,long s_time){
        super(position,new PointF(1.0f,1.0f),s_time);
        this.click_action=click_action;
        scale_to(1f,0);
        this.index_x=index_x;
        this.index_y=index_y;
    }

    @Override
    public Class get_object_2D() {
        return Research_icons_2D.class;
    }

    @Override
    public void Render(IP_Renderer render) {
        PointF loc=get_position();
        PointF Scale=get_scale();
        float angle =get_rotation_angle();
        float a=get_alpha();
        float[] c=get_color();
        if (mouse_over_flag){
            // A hovered icon is drawn smaller, for example at scale 1 it is drawn at 0.8.
            Scale.set(Scale.x*0.8f,Scale.y*0.8f);
        }
        render.get_object(get_object_2D()).draw(render,loc.x,loc.y,angle,Scale.x, Scale.y,a,c,index_x, index_y);
    }
}

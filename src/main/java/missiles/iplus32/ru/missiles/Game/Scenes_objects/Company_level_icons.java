/*
 * A button that draws one cell of the Company_level_icons_2D sprite grid, chosen by index_x and
 * index_y, with the button's current transform, alpha and colour. Constructors accept either an
 * explicit column and row or a flat index wrapped at four columns.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Company_level_icons_2D;

public class Company_level_icons extends Button {

    int index_x;
    int index_y;

    public Company_level_icons(int x,  int y, PointF pos, Runnable click_action, long scene_time)
    {
        super(pos, new PointF(1, 1), scene_time);

        this.click_action = click_action;
        // A duration of 0 applies scale 1 at once.
        scale_to(1,0);

        this.index_x = x;
        this.index_y = y;


    }


    public Company_level_icons(int index, PointF pos, Runnable click_action, long scene_time)
    {
        super(pos, new PointF(1, 1), scene_time);

        this.click_action = click_action;
        scale_to(1,0);

        // For example, index 9 gives column 1 and row 2.
        this.index_x = index % 4;
        this.index_y = (int)(index/4);


    }


    @Override
    public Class get_object_2D() {
        return Company_level_icons_2D.class;
    }

    @Override
    public void Render(IP_Renderer renderer) {

        PointF position = get_position();
        PointF scale    = get_scale();
        float  angle    = get_rotation_angle();
        float  alpha    = get_alpha();


        float[] start_color = get_color();

        Company_level_icons_2D o2D = (Company_level_icons_2D)renderer.get_object((get_object_2D()));
        o2D.draw(renderer, position.x, position.y, angle, scale.x, scale.y, alpha, start_color, index_x, index_y);
    }
}

/*
 * A button that draws one cell of the Company_stars_icons_2D sprite grid, chosen by index_x and
 * index_y, with its transform, alpha and colour. set_index turns a flat index into a column and
 * row, four per row, and keeps the flat value for get_index. The column/row constructor leaves
 * index at 0.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Company_stars_icons_2D;

public class Company_stars_icons extends Button {

    int index_x;
    int index_y;

    /**
     * The flat index last passed to set_index; get_index returns it.
     */
    int index;

    public int get_index()
    {
        return index;
    }


    public Company_stars_icons(int x,  int y, PointF pos, Runnable click_action, long scene_time)
    {
        super(pos, new PointF(1, 1), scene_time);

        this.click_action = click_action;
        // A duration of 0 sets scale 1 immediately.
        scale_to(1,0);

        this.index_x = x;
        this.index_y = y;


    }


    public Company_stars_icons(int index, PointF pos, Runnable click_action, long scene_time)
    {
        super(pos, new PointF(1, 1), scene_time);

        this.click_action = click_action;
        scale_to(1,0);

        set_index(index);



    }

    /**
     * Resets the cell and the stored flat index together: index 4 gives column 0 and row 1, and
     * index 7 gives column 3 and row 1.
     */
    public void set_index(int index)
    {
        this.index_x = index % 4;
        this.index_y = (int)(index/4);

        this.index = index;
    }


    @Override
    public Class get_object_2D() {
        return Company_stars_icons_2D.class;
    }

    @Override
    public void Render(IP_Renderer renderer) {

        PointF position = get_position();
        PointF scale    = get_scale();
        float  angle    = get_rotation_angle();
        float  alpha    = get_alpha();


        float[] start_color = get_color();

        Company_stars_icons_2D o2D = (Company_stars_icons_2D)renderer.get_object((get_object_2D()));
        o2D.draw(renderer, position.x, position.y, angle, scale.x, scale.y, alpha, start_color, index_x, index_y);
    }
}

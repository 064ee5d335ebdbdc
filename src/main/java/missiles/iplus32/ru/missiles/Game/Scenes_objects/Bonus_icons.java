/*
 * A game object that draws one icon from a sprite sheet laid out four cells wide. The constructor
 * turns a flat index into a column and a row. Render then passes that cell, along with the
 * inherited position, scale, rotation, alpha and color, to the shared Bonus_sign_2D drawable that
 * the renderer returns.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Bonus_sign_2D;

public class Bonus_icons extends GameObject{
   private static final String TAG ="iplus32" ;
   private int icon_index_x;
   private int icon_index_y;

    public Bonus_icons(PointF p, int index, long scene_time)
    {
        super(p,new PointF(1,1), scene_time);

        // The column is index modulo 4, and the row is what is left divided by 4. For example,
        // index 6 gives column 2 and row (6 - 2) / 4 = 1.
        icon_index_x = index % 4;
        icon_index_y = (int)(index-icon_index_x)/4;
    }

    @Override
    public Class get_object_2D() {
        return Bonus_sign_2D.class;
    }

    public void Render(IP_Renderer renderer)
    {
        PointF _position = get_position();
        PointF _scale = get_scale();
        float _rotation_angle = get_rotation_angle();
        float _alpha = get_alpha();
        float [] _color  = get_color();

        ((Bonus_sign_2D)renderer.get_object(get_object_2D())).draw_animation(renderer, _position.x, _position.y, _rotation_angle, _scale.x, _scale.y, _alpha, icon_index_x, icon_index_y, _color);

    }



}

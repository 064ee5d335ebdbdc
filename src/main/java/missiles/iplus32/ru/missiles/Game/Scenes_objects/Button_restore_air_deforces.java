/*
 * A Button four units wide and one unit high that runs the supplied Runnable when clicked. It
 * draws through Button_restore_air_deforces_2D using the inherited Render.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.IP_3D.objects.Button_restore_air_deforces_2D;

/**
 * Кнопка восстановить защиту противовоздушной обороны.
 */

public class Button_restore_air_deforces extends Button{

    public Button_restore_air_deforces(PointF p, Runnable run, long scene_time)
    {
        super(p,new PointF(4,1), scene_time);
        click_action = run;
    }

    @Override
    public Class get_object_2D() {
        return Button_restore_air_deforces_2D.class;

    }

}

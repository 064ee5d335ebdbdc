/*
 * Test screen that draws three half-scale text lines covering digits, punctuation and Cyrillic
 * letters. After a pause inside load_objects it adds a rotating demonstration object that
 * stretches to scale (10, 5) over 10000.
 */
package missiles.iplus32.ru.missiles.Game.Scenes;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Game;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ABC_float;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.ZRK_demonstation_rotation;

public class Temp_scene extends Scene {
    public Temp_scene(Game game) {
        super(game);
    }

    @Override
    protected void load_objects(Game game) {

        final ABC_float abc_float1 =new ABC_float(new PointF(0, 2)," 1234567890!@#$%^&*()-_+=\\/'.,[]{}<>?",get_scene_time());
        final ABC_float abc_float2 =new ABC_float(new PointF(0, 0),"_ъ_ф_ы_в_а_",get_scene_time());
        final ABC_float abc_float3 =new ABC_float(new PointF(0, -2),"йцукенгшщзхъфывапролджэячсмитьбю",get_scene_time());
        add_object(abc_float1);
        add_object(abc_float2);
        add_object(abc_float3);
        abc_float1.scale_to(0.5f,0);
        abc_float2.scale_to(0.5f,0);
        abc_float3.scale_to(0.5f,0);


        int x=0;
        // Each pass sleeps 100 and the loop breaks once x exceeds 15, which takes 17 sleeps, about
        // 1.7 seconds, on whatever thread calls load_objects.
        while (true) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (x>15) {

                final ZRK_demonstation_rotation d = new ZRK_demonstation_rotation(new PointF(0,0),3,get_scene_time());
                add_object(d);
                // The object is added at the origin and only then set to stretch; its scale
                // reaches (10, 5) after 10000.
                d.scale_to(new PointF(10,5),10000);
                break;
            }

            x++;
        }
    }

    @Override
    public void scene_mind() {

    }

    @Override
    public int get_game_position_of_scene() {
        // Returns -1, whereas the other scenes return a positive position.
        return -1;
    }
    @Override
    public Class[] preloaded_objects_array() {
        return new Class[]{

        };
    }

}

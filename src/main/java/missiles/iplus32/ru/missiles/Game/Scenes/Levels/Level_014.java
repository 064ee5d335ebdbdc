/*
 * Sets up this level through add_enemy_to_level_on_start. It picks one random base time, then adds
 * ten tomahawk rockets spread randomly before it and ten 3div rockets exactly at it.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_014 extends Level {
    public Level_014(Scene scene){
        super(scene);
    }
    @Override
    public void initialisation(Scene scene, PointF[] out_planes, PointF[] out_3div_rockets){
        // The cast truncates the sum before the multiplication, so time is a whole
        // thousand-multiplier times 1,000,000. For example, 7321.8 becomes 7321, giving
        // 7,321,000,000, within 5,000,000,000 to 9,999,000,000.
        long time=(long) (5000+Math.random()*5000)*1000000L;

        for (int i=0;i<10;i++){
            PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
            // A random fraction of the base falls in [0, time). For example, time 6,000,000,000 ×
            // 0.25 gives 1,500,000,000.
            add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, (long) (time*Math.random()));
            target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
            add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, time);
        }


    }
}

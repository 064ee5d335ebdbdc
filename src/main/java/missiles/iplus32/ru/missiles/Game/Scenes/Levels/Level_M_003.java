/*
 * Builds a level with one Enemy_dron at a random time and three waves of two
 * Enemy_rocket_tomahawk. All are passed to the inherited add_enemy_to_level_on_start.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_dron;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_M_003 extends Level{

    public Level_M_003(Scene scene){
        super(scene);
    }

    @Override
    public void initialisation(Scene scene, PointF[] level_rectangle, PointF[] level_island_rectangle) {
        Math.random();
        PointF start_position = new PointF((float)((Math.random()*16)-8),(float) ((Math.random()*2)+8));
        start_position.set(0,0);

        // self
        add_enemy_to_level_on_start(Enemy_dron.class, scene,(long) (1000 + Math.random() * 5000) * 1000000L);

        // wave
        for (int wave = 0; wave < 3; wave++) {
            for(int i = 0; i < 2; i++){
                // Both rockets in a wave get the same exact value: 0, 5,000,000,000 and
                // 10,000,000,000 for waves 0, 1 and 2. The 5000L literal keeps the product in
                // long.
                add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, wave * 5000L * 1000000L);
            }
        }
    }
}

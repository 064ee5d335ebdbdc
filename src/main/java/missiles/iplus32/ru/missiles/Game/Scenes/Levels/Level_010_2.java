/*
 * Sets up this level by passing enemy classes and start times to add_enemy_to_level_on_start,
 * inherited from Level. It adds 20 tomahawk rockets in five waves, then two 3div rockets, then
 * three b52h planes that trail the last rocket.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_plane_b52h;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_3div;
import missiles.iplus32.ru.missiles.Game.Scenes_objects.Enemy_rocket_tomahawk;

public class Level_010_2 extends Level {
   public Level_010_2(Scene scene){
       super(scene);
   }

   @Override
   public void initialisation(Scene scene, PointF[] out_planes, PointF[] out_3div_rockets){
        long time=0;

       // Start times use only the outer index i, so the four rockets of one pass share a time: 0,
       // 4000, 8000, 12000 and 16000, each times 1,000,000, for i = 0 to 4.
       for (int i=0;i<5;i++){
           for (int j=0;j<4;j++){
               PointF target = new PointF((float) (-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
               add_enemy_to_level_on_start(Enemy_rocket_tomahawk.class, scene, i*4000*1000000L);
           }
       }
       time+=5000*1000000L;
       // The wave loop never touches time, so it starts here at 5000 × 1,000,000. Adding i × 2000
       // × 1,000,000 each pass gives 5,000,000,000 on the first pass and 7,000,000,000 on the
       // second.
       for (int i=0;i<2;i++){
           time+=i*2000*1000000L;
           PointF target = new PointF((float)(-8f+Math.random()*16f),(float)(8f+Math.random()*2f));
           add_enemy_to_level_on_start(Enemy_rocket_3div.class, scene, time);
       }
       // Each plane draws its own offset in [0, 3,000,000,000) past 7,000,000,000. The cast then
       // truncates the sum to long.
       add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (time+Math.random()*3000000000L));
       add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (time+Math.random()*3000000000L));
       add_enemy_to_level_on_start(Enemy_plane_b52h.class, scene, (long) (time+Math.random()*3000000000L));

   }

}

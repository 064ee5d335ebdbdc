/*
 * A ground explosion that grows to _radius over _period, plays the boom-shutdown sound, and then
 * dies. Unlike Boom, it checks only the level's enemies, with no try/catch, and it has no preview,
 * skies or bonuses. Shielded UFOs get one shield sound and Shield_flash per explosion. Every other
 * enemy inside the growing radius is shut down. Render scales the sprite by the current radius on
 * top of the scale animation and picks one of 16 frames.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import java.util.HashSet;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Air_boom_1_2D;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class Boom1 extends GameObject{
   private static final String TAG ="iplus32" ;

    private float _radius;
    private int _period;
    private long _start_time;
    /**
     * Records the shielded enemies this blast has already flashed, so each one gets at most one
     * sound and flash.
     */
    private final HashSet<Enemy_object> _shield_hits = new HashSet<Enemy_object>();


    public  Boom1(PointF p, float radius, int period, final Scene scene)
    {
        super(p,new PointF(1,1), scene.get_scene_time());

        Tsound_lib.get(scene.get_context()).play_boom_shutdown();

        scale_to(0,0);
        _radius = radius;
        _period = period;
        _start_time = scene.get_scene_time();
        system_time = scene.get_scene_time();
        rotate_to((float)(Math.random()*359), 0);
        // The target is radius + 1; for example, radius 2 scales to 3 over period, and then the
        // callback removes the object.
        scale_to(radius+1, period, new Runnable(){
            @Override
            public void run() {
                die();
            }
        });
    }

    @Override
    public Class get_object_2D() {
        return Air_boom_1_2D.class;
    }

    public void Render(IP_Renderer renderer)
    {
        PointF _position = get_position();
        PointF _scale = get_scale();
        float _rotation_angle = get_rotation_angle();

        // Repeats the radius calculation from update, using system_time instead of the scene's
        // clock.
        float cur_period = ((system_time-_start_time)/1000000.0f)/_period;
        float boomRadius = Math.min(_radius,cur_period * (_radius));

        // The animated scale is multiplied by 1.5 times the current radius. Halfway through with
        // _radius 2, boomRadius is 1, so a scale of 1.5 becomes 2.25.
        _scale.x = _scale.x*boomRadius*1.5f;
        _scale.y = _scale.y*boomRadius*1.5f;


        // Frames run from 0 to 15. A quarter of the way through the period gives (int)(0.25 * 15)
        // = 3.
        int _frame = (int)Math.min(15,Math.max(0,(int)(((system_time-_start_time))/1000000.0f/_period * (15) )));

        ((Air_boom_1_2D)renderer.get_object(get_object_2D())).draw_animation(renderer, _position.x, _position.y, _rotation_angle, _scale.x, _scale.y, get_alpha(), _frame);

    }


    public void update(final Scene scene)
    {
        super.update(scene);

        Game_level_scene game_scene = (Game_level_scene)scene;

        PointF boomPoint = get_position();

        float cur_period = ((scene.get_scene_time()-_start_time)/1000000.0f)/_period;
        // Grows linearly from 0 to _radius over _period and then holds at _radius.
        float boomRadius = Math.min(_radius,cur_period * (_radius));

        // Iterates from the end so that earlier indices stay valid if shutdown removes the current
        // enemy.
        for(int i=game_scene._enemies.size()-1;i>=0;i--)
        {

            Enemy_object enemy = game_scene._enemies.get(i);
            if(!enemy.is_ready_to_die_flag() && enemy.check_object_inside_explotion(boomPoint,boomRadius))
            {
                if (enemy.getClass() == Enemy_ufo.class)
                {
                    if(((Enemy_ufo)enemy).get_ufo_state() != Enemy_ufo.UFO_STATE_PREPARE_TO_FIGHT) //Пока щит ufo не отключен он не взрывается от тактического ядра
                    {
                        // If add returns false, this UFO has already been answered, so the loop
                        // moves on to the next enemy.
                        if(!_shield_hits.add(enemy)) continue;
                        Tsound_lib.get(scene.get_context()).play_shield_boom();
                        scene.add_object(new Shield_flash(get_position(), scene.get_scene_time()));
                    }
                    else enemy.shutdown(scene,false,false);
                }
                else enemy.shutdown(scene,false,false);
            }
        }


    }



}

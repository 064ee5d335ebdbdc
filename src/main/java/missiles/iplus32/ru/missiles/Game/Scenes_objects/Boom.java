/*
 * An air-burst explosion that grows from nothing to full size over _period and then removes
 * itself. Each update it works out the current blast radius from elapsed scene time. It then scans
 * the level's enemies, skies and bonuses, and shuts down, shoots down or applies whatever lies
 * inside. Shielded UFOs are not destroyed; each one instead gets a single sound and Shield_flash
 * per explosion. The scene passed in must be a Game_level_scene, because both update and the
 * end-of-animation callback cast it.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Booms_preview;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Air_boom_2D;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class Boom extends GameObject{
   private static final String TAG ="iplus32" ;

    /**
     * The final blast radius. Update grows the hit radius linearly up to this value and then holds
     * it.
     */
    private float _radius;
    /**
     * The growth time, in the same units as scene time divided by 1,000,000. It is also the
     * duration given to scale_to.
     */
    private int _period;
    private long _start_time;
    /**
     * The air defense unit passed to Bonus.apply when this blast touches a bonus. It may be null.
     */
    AirDefense src_zrk = null;
    /**
     * This set belongs to one explosion. A UFO already in it gets no further sound or flash from
     * this Boom, although it may still appear in later frames.
     */
    private final Set<Enemy_ufo> _shield_flashed = new HashSet<Enemy_ufo>();



    public float get_radius()
    {
        return _radius;

    }

    Booms_preview _boom_preview;

    /**
     * Plays the air-boom sound and marks the preview as working. It then snaps the scale to 0 and
     * animates it to the diameter radius * 2 over period. When that animation finishes, the
     * callback kills the boom and removes its preview from the level.
     */
    public  Boom(PointF p, float radius, int period, final Scene scene, Booms_preview _boom_preview1,  AirDefense src_zrk)
    {
        super(p,new PointF(1,1), scene.get_scene_time());

        Tsound_lib.get(scene.get_context()).play_airboom();

        this.src_zrk= src_zrk;

        _boom_preview = _boom_preview1;

        if (_boom_preview!=null)
        _boom_preview.set_working();

        // The scale is set to 0 first so the growth animation below starts from an empty blast.
        scale_to(0,0);
        _radius = radius;
        _period = period;
        _start_time = scene.get_scene_time();
        // Seeding system_time with the start time means a Render that runs before any update
        // computes frame 0.
        system_time = scene.get_scene_time();
        rotate_to((float)(Math.random()*359), 0);
        // The target is a diameter: radius 3 scales the sprite to 6.
        scale_to(radius*2, period, new Runnable(){
            @Override
            public void run() {
                die();
                ((Game_level_scene)scene).remove_from_preview_booms(_boom_preview);
                // The reference is cleared once the preview has been taken off the scene.
                _boom_preview = null;
            }
        });

    }

    @Override
    public Class get_object_2D() {
        return Air_boom_2D.class;
    }

    public void Render(IP_Renderer renderer)
    {
        PointF _position = get_position();
        PointF _scale = get_scale();
        float _rotation_angle = get_rotation_angle();

        // Maps elapsed time to one of 17 frames, from 0 to 16. For example, with _period 500 and
        // 250,000,000 elapsed, 250 / 500 * 16 gives frame 8. Times past the period clamp to 16.
        int _frame = (int)Math.min(16,Math.max(0,(int)(((system_time-_start_time))/1000000.0f/_period * (16) )));

        ((Air_boom_2D)renderer.get_object(get_object_2D())).draw_animation(renderer, _position.x, _position.y, _rotation_angle, _scale.x, _scale.y, get_alpha(), _frame);

    }


    public void update(final Scene scene)
    {
        super.update(scene);

        Game_level_scene game_scene = (Game_level_scene)scene;

        PointF boomPoint = get_position();

        // The fraction of the growth period that has passed: 0 at creation, 1 after _period.
        float cur_period = ((scene.get_scene_time()-_start_time)/1000000.0f)/_period;
        // Example: _radius 2, _period 400 and 100,000,000 elapsed give 0.25 * 2 = 0.5. After the
        // period ends, min keeps the radius at 2.
        float boomRadius = Math.min(_radius,cur_period * (_radius));

        try
        {
            // Walking from the last index down keeps the earlier indices valid if an entry is
            // removed while the loop runs.
            for(int i=game_scene._enemies.size()-1;i>=0;i--)
            {

                Enemy_object enemy = game_scene._enemies.get(i);
                if(!enemy.is_ready_to_die_flag() && enemy.check_object_inside_explotion(boomPoint,boomRadius))
                {
                    // This is an exact class test, so a subclass of Enemy_ufo takes the plain
                    // shutdown path below.
                    if (enemy.getClass() == Enemy_ufo.class)
                    {

                        Enemy_ufo enemy_ufo = (Enemy_ufo)enemy;

                        Log.d(TAG, "UFO STATE = " + String.valueOf(enemy_ufo.get_state()));

                        if(enemy_ufo.get_ufo_state() != Enemy_ufo.UFO_STATE_PREPARE_TO_FIGHT) //Пока щит ufo не отключен он не взрывается от тактического ядра
                        {
                            // This runs once per shielded UFO that overlaps the blast,
                            // adding a sound and a flash.
                            if (_shield_flashed.add(enemy_ufo))
                            {
                                Tsound_lib.get(scene.get_context()).play_shield_boom();
                                scene.add_object(new Shield_flash(get_position(), scene.get_scene_time()));
                            }
                        }
                        else
                        {
                            // Once the UFO is in UFO_STATE_PREPARE_TO_FIGHT, the blast destroys it
                            // like any other enemy.
                            enemy.shutdown(scene,false,false);
                        }

                    }
                    else enemy.shutdown(scene,false,false);
                }
            }
        }
        catch (Exception e)
        {
            // A failure here is printed, and the skies and bonus scans still run, because each
            // scan has its own try.
            e.printStackTrace();
        }

        try
        {
            for(int i = game_scene.skies.size()-1;i>=0;i--)
            {
                Sky zrk = game_scene.skies.get(i);
                // Skies that are already flagged to die or are already dying are skipped, so
                // shotdown is not started on them again.
                if(!zrk.is_ready_to_die_flag() && !zrk.is_dieing() && zrk.check_object_inside_explotion(boomPoint,boomRadius))
                {
                    zrk.shotdown(scene);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        //Если бонус, то он тоже взрывается
        try
        {
        for(int i=game_scene._bonuses.size()-1;i>=0;i--)
        {

            Bonus bonus = game_scene._bonuses.get(i);
            // Bonuses that are done or flagged to die are skipped. The others are applied on
            // behalf of src_zrk.
            if(!bonus.is_ready_to_die_flag() && !bonus.is_done() && bonus.check_object_inside_explotion(boomPoint,boomRadius))
            {
                bonus.apply(game_scene, src_zrk);
            }
        }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }


}

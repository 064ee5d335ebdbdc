/*
 * A city building that can be knocked down and later animated back into place. destroy picks one
 * of two collapse animations at random: a 90° topple or a one-unit sink, each followed by a
 * fade-out and accompanied by Dust objects added to the scene. restore moves, scales, rotates and
 * fades the building back to the pose stored by save_dafault_state. Call save_dafault_state before
 * destroy or restore, because both read the default fields, and those start as (0,0) points and
 * angle 0. _destroied and _restored_full track the cycle: destroyed, then restoring, then fully
 * restored once the fade-in completes.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.CityBuild_2D;

public class CityBuild extends GameObject {

    private   boolean _destroied      = false;
    private   boolean _restored_full  = true;

    public PointF default_pos = new PointF();
    public PointF default_scale = new PointF();
    public float default_angle = 0;

    private int build_index;

    public CityBuild(PointF pos, PointF scale, Scene scene, int build_index)
    {
        super(pos, new PointF(0.5f,1), scale, 0,  scene.get_scene_time());

        this.build_index = build_index;

        _destroied      = false;
        _restored_full  = true;


    }

    @Override
    public Class get_object_2D() {
        return CityBuild_2D.class;
    }

    /**
     * Copies the coordinates into new PointF objects, so the saved pose is its own object and not
     * the one get_position/get_scale returned.
     */
    public void save_dafault_state()
    {
        default_pos   = new PointF(get_position().x,get_position().y);
        default_scale = new PointF(get_scale().x, get_scale().y);
        default_angle = get_rotation_angle();
    }

    /**
     * The time argument is the duration of all four animations. is_destroied becomes false at
     * once, but is_restored_full stays false until the fade to alpha 1 finishes and its callback
     * runs.
     */
    public void restore(final long time, final Scene scene)
    {
        _destroied     = false;;

        move_to(default_pos,time);
        scale_to(default_scale, time);
        rotate_to(default_angle, time);

        alpha_to(1, time, new Runnable() {
            @Override
            public void run() {
                _restored_full = true;
            }
        });
    }

    public boolean  is_restored_full()
    {
        return _restored_full;
    }
    public boolean is_destroied() { return _destroied;}

    public void destroy(final long period,final Scene scene)
    {
        _destroied = true;
        _restored_full = false;

        // Sets the alpha target to the current alpha with zero duration, which holds the alpha
        // where it is (for example partway through a restore fade-in).
        alpha_to(get_alpha(), 0);

        // Math.random()*1.99 lies in [0,1.99), so the cast yields 0 for [0,1) and 1 for [1,1.99):
        // case 0 has a probability of about 0.503 and case 1 about 0.497.
        switch ((int)(Math.random()*1.99f))
        {
            case 0:
            {
                // fall to the left or to the right
                float angle = (Math.random() < 0.5 ? -1 : 1) * 90;

                // The fade starts only in the rotation's completion callback, so the whole
                // collapse lasts two periods.
                rotate_to(angle, period, new Runnable() {
                    @Override
                    public void run() {

                        alpha_to(0, period);
                    }
                });

                // A fall to the left (-90) puts one dust puff at the base and one 0.5 to the left;
                // the branch at 98 mirrors this to the right.
                if(angle < 0)
                {
                    PointF p = get_position();

                    scene.add_object(new Dust(new PointF(p.x, p.y), new PointF(p.x, p.y+0.5f), scene.get_scene_time()));
                    scene.add_object(new Dust(new PointF(p.x - 0.5f, p.y), new PointF(p.x-0.4f,p.y+0.5f), scene.get_scene_time()));
                }

                if(angle > 0)
                {
                    PointF p = get_position();

                    scene.add_object(new Dust(new PointF(p.x, p.y), new PointF(p.x, p.y-0.5f), scene.get_scene_time()));
                    scene.add_object(new Dust(new PointF(p.x + 0.5f, p.y), new PointF(p.x+0.4f,p.y+0.5f), scene.get_scene_time()));
                }
                break;
            }

            case 1:
            {
                // The sink target is one unit below the saved default position, not the current
                // one, so it depends on save_dafault_state having been called. The copy keeps
                // default_pos unchanged for restore.
                PointF p1_start = new PointF(default_pos.x, default_pos.y);
                p1_start.y-= 1;

                move_to(p1_start, period ,new Runnable() {
                    @Override
                    public void run() {
                        alpha_to(0, period);
                    }
                });

                //----------------------------------------

                PointF p = get_position();
                // Three dust puffs are spawned: at the base and 0.2 to each side, spreading
                // outwards.
                scene.add_object(new Dust(new PointF(p.x, p.y), new PointF(p.x, p.y-0.5f),scene.get_scene_time()));
                scene.add_object(new Dust(new PointF(p.x+0.2f, p.y), new PointF(p.x+0.4f, p.y+0.5f),scene.get_scene_time()));
                scene.add_object(new Dust(new PointF(p.x-0.2f, p.y), new PointF(p.x-0.4f, p.y+0.5f),scene.get_scene_time()));


                break;
            }
        }
    }

    /**
     * Takes an extra with_animation flag and forwards it, with build_index, to CityBuild_2D.draw.
     */
    public void Render (IP_Renderer renderer,boolean with_animation)
    {
        PointF position = get_position();
        PointF scale    = get_scale();
        float  angle    = get_rotation_angle();

        CityBuild_2D o2D =(CityBuild_2D) renderer.get_object((get_object_2D()));
        o2D.draw(renderer, position.x, position.y, angle, scale.x, scale.y, get_alpha(),build_index,with_animation);
    }




}

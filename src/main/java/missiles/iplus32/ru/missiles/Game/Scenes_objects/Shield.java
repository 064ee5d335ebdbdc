/*
 * Shows a protective bubble that grows from zero at the protected object's position, expires after
 * a lifetime measured in scene time, and destroys enemies it overlaps. The constructor reads
 * research bonuses that set its size and lifetime, and upgrade extends that lifetime and enlarges
 * the bubble. Each update fades it as expiry nears, unless it is immortal. It also shuts down
 * touching enemies from the Game_level_scene list, spawning a Shield_flash and a sound for each.
 * At expiry it drops its protected object, shrinks to zero and then dies.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.Game.Scenes.Game_level_scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Shield_2D;
import missiles.iplus32.ru.missiles.Setup;
import missiles.iplus32.ru.missiles.Tsound_lib;

public class Shield extends GameObject
{
    private static final String TAG="iplus32";

    private boolean immortal_flag=false;
    private GameObject protected_object;
    boolean dieing=false;
    long up_research_duration;
    float up_research_size;


    public Shield(Scene scene, GameObject obj) {
        super(obj.get_position(),new PointF(1,1), scene.get_scene_time());

        up_research_duration=Setup.get(scene.get_context()).get_reseachers().get_shield_duration_increase();
        up_research_size=Setup.get(scene.get_context()).get_reseachers().get_shield_size_increase(0.6f);

        // Snapping to zero first makes the next animated scale start from nothing rather than from
        // the constructor's 1 by 1.
        this.scale_to(0,0);
        this.scale_to(up_research_size,500);
        // The bonus plus a 15000 base is multiplied by 1,000,000 to match scene time; with no
        // bonus, die_time is now + 15,000,000,000.
        die_time=scene.get_scene_time()+(up_research_duration+15000)*1000000;
        this.protected_object=obj;
    }
    public void set_immortal(boolean i){immortal_flag=i;};
    @Override
    public Class get_object_2D()
        {return Shield_2D.class;};
    @Override
    public void Render(IP_Renderer r) {


        PointF pos=get_position();
        float x=pos.x;
        float y=pos.y;
        PointF size=get_scale();
        Shield_2D obj=(Shield_2D) r.get_object(get_object_2D());

        obj.draw_shield(r,x,y,size.x,size.y,get_alpha());


    }
    long die_time;
    public void upgrade(long scene_time)
    {
        // Once the shield has started dying or is flagged for removal, upgrades no longer extend
        // its life.
        if(this.is_ready_to_die_flag()) return;
        if(dieing) return;

        die_time+=(up_research_duration+15000)*1000000;
        // The shield grows by 10% but never drops below the base size; for example, scale 0.5 with
        // base 0.6 gives 0.55, which is raised to 0.6.
        float new_size=get_scale().x*1.1f;
        if (new_size<up_research_size) new_size=up_research_size;
        scale_to(new_size,200);

    }

    public void change_protected_object(GameObject obj)
    {
        protected_object=obj;
    }

    @Override
    public void update(final Scene scene)
    {
        super.update(scene);
        if(this.is_ready_to_die_flag()) return;

        long current_time=scene.get_scene_time();
        if(immortal_flag)
        {
            // While immortal, every update pushes expiry 15000 units further out, so current_time
            // does not reach it.
            die_time+=15000l*1000000;
        }
        if (dieing) return;

        if(current_time>die_time)
                {
                    // protected_object is cleared at once, so get_protected_object returns null
                    // during the shrink animation.
                    dieing=true;
                    protected_object=null;
                    scale_to(0,1000, new Runnable() {
                        @Override
                        public void run() {

                            die();
                        }
                    });



                    return;
                }
        // The remaining time is divided by 1,000,000 and then by 14000 to give alpha; 7000 left
        // gives 0.5, and the result is clamped to 0.2..1 so the shield never fully vanishes before
        // expiry.
        float time_left=((die_time-current_time)/1000000)/14000f;

        if(time_left>1)
            time_left=1;
        if (time_left<0.2f) time_left=0.2f;
        alpha_to(time_left,0);
        // The cast sits outside the try, so a scene of another type throws here.
        Game_level_scene _scene=(Game_level_scene) scene;



        PointF pos=this.get_position();
        float size= this.get_scale().x;
        Enemy_object obj;

        try {
            // Walking from the last index down keeps earlier indices valid if entries at or after
            // the current one are removed.
            for (int ii = _scene._enemies.size() - 1; ii >= 0; ii--) {
                obj = _scene._enemies.get(ii);

                if (!obj.is_ready_to_die_flag()) {
                    // The shield position and x scale serve as the explosion centre and size for
                    // the overlap test.
                    if (obj.check_object_inside_explotion(pos, size)) {
                        PointF pp = obj.get_position();
                        obj.shutdown(scene, false, true);
                        Shield_flash flash = new Shield_flash(pp, _scene.get_scene_time());
                        _scene.add_object(flash);

                        Tsound_lib.get(_scene.get_context()).play_shield_boom();
                    }
                }
            }
        }catch (Exception ex){ex.printStackTrace();}

    }
    public GameObject get_protected_object(){return  protected_object;};


}

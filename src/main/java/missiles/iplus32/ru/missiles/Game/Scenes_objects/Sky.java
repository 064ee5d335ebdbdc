/*
 * Shows a horizontally drifting background sprite. It fades in after a random delay and has a
 * random scale and speed. Each update calls move_sky, which starts a new move_to_x toward the
 * opposite edge whenever the sprite passes a turning threshold. A diamond-shaped hit test reports
 * whether a point is inside it. shotdown shrinks and fades it, then removes it.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;
import android.util.Log;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.Game.Scene;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.Sky_2D;
import missiles.iplus32.ru.missiles.IPfunc;
import missiles.iplus32.ru.missiles.Vector2D;

public class Sky extends GameObject
{
    private static final String TAG="iplus32";

    float speed;
    float move_xxx;
    int sky_index=0;

    public Sky(PointF pos, long time, int index, float move_direction) {
        super(pos,new PointF(2f,1f),time);
        sky_index=index;
        alpha_to(0,0);
        // The fade-in lasts anywhere from 0 to 10000, so several instances appear staggered.
        alpha_to(1,(int)(Math.random()*10000));
        scale_to((float) (1+Math.random()*3),0);
        move_xxx=move_direction;
        // Speed is 0.01 to 0.11; move_sky turns distance divided by speed, times 1000, into a move
        // duration.
        speed=(float) (0.01f+Math.random()*0.1f);
        dieing=false;
        system_time=time;
        Log.d(TAG, "Sky: MOVE_XXX = "+move_xxx);
    }

    @Override
    public Class get_object_2D()
    {
        return Sky_2D.class;};

    public void move_sky()
    {
        PointF pos=get_position();
        if(move_xxx>0)//->
        {
            if(pos.x>=8.0f)
            {
                // The direction flips before the move starts, so this branch fires only once per
                // edge crossing.
                move_xxx=-1;
                // From x = 8 at speed 0.05, the time is (8 + 11) / 0.05 × 1000 = 380000.
                long time= (long) (((pos.x+11.0f)/speed)*1000);
                Log.d(TAG, "update: TIME="+time);
                move_to_x(-11,time);
            }

        }
        else if(move_xxx<0)//<-
        {
            // The target (-11 or 9) lies one unit past this threshold (-10 or 8), so the turn
            // happens before the move completes.
            if(pos.x<=-10.0f)
            {
                move_xxx=1;
                long time=(long) (((9.0f-pos.x)/speed)*1000);
                Log.d(TAG, "update: TIME_2="+time);
                move_to_x(9f,time);
            }
        }
    }

    public boolean check_object_inside_explotion(PointF pos, float size)
    {
        PointF skypos=get_position();
        PointF sky_size=get_scale();
        float size_Y=sky_size.y*1;
        // The diamond's half-width equals scale.x (2 × scale.x halved) and its half-height is
        // scale.y / 2.
        float size_X=sky_size.x*2;


        PointF top=new PointF(skypos.x,skypos.y+size_Y/2);
        PointF right=new PointF(skypos.x+size_X/2,skypos.y);
        PointF bottom=new PointF(skypos.x,skypos.y-size_Y/2);
        PointF left=new PointF(skypos.x-size_X/2,skypos.y);

        // The vertices are passed to IPfunc in left, bottom, right, top order.
        Vector2D[] profile={new Vector2D(left),new Vector2D(bottom), new Vector2D(right),new Vector2D(top)};
        boolean res= IPfunc.check_point_inside_profile(profile,pos);
        if(res) Log.d(TAG, "SKY inside_explotion");


        return res;
    }

    @Override
    public void update(Scene scene) {
        super.update(scene);



        move_sky();

    }


    /**
     * This is an overload taking an explicit time, not an override; it stores the time in
     * system_time before drawing, and a negative sky_index is drawn as frame 0.
     */
    public void Render(IP_Renderer r,long time) {
        system_time=time;
        PointF pos = get_position();
        PointF size=get_scale();
        float angle=get_rotation_angle();
        int index=Math.max(0,sky_index);
        Sky_2D sky = (Sky_2D) (r.get_object(get_object_2D()));
        sky.draw_animation(r,pos.x,pos.y,angle,size.x,size.y,get_alpha(),index);
    }

    public void shotdown(final Scene scene)
 {
     Log.d(TAG, "SKY shutdown");
     // Repeated calls are ignored once dying; otherwise it shrinks over 1000–3000, fades over a
     // third of that, and dies when the shrink ends.
     if(dieing) return;
        dieing=true;
        int time=(int) (1000+Math.random()*2000);
        scale_to(0,time, new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "SKY DIE!");
                die();
            }
        });
        alpha_to(0,(long) (time/3));

    }
    /**
     * Declared here, but already set to false in the constructor.
     */
    private boolean dieing;
    public boolean is_dieing()
    {return dieing;};

}

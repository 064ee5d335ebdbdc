/*
 * Emits player smoke: it draws nothing itself, and each Render adds one particle at its position
 * to the shared ParticleSystem_2D through ParticleShooter_2D. Emission is throttled to at most one
 * particle per 10 ms, so the trail density depends on how often Render is called.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.ParticleShooter_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.ParticleSystem_2D;
import missiles.iplus32.ru.missiles.IP_3D.utils.Geometry;

public class ParticleShooter extends GameObject {

    private static final String TAG = "iplus32";

    public ParticleShooter(PointF position, long s_time){
        super(position,new PointF(1.0f,1.0f),s_time);
    }

    @Override
    public Class get_object_2D() {
        return ParticleShooter_2D.class;
    }

    /**
     * Seconds since ParticleSystem_2D.globalStartTime at the last emission; it starts at 0, so the
     * first particle appears once more than 0.01 s has passed.
     */
    float smoke_last_time=0;
    @Override
    public void Render(IP_Renderer render) {

        PointF loc = get_position();

        Geometry.Point point =new Geometry.Point(loc.x, loc.y,0);

        // Nanoseconds since the global start converted to seconds, for example 2,500,000,000 ns
        // gives 2.5.
        float currentTime = (System.nanoTime() - ParticleSystem_2D.globalStartTime) / 1000000000f;
        if (currentTime - smoke_last_time>0.010f){
            ((ParticleShooter_2D)render.get_object(get_object_2D())).
                    addParticles((ParticleSystem_2D)render.get_object(ParticleSystem_2D.class), currentTime, 1,point);
            smoke_last_time=currentTime;
        }
    }


}

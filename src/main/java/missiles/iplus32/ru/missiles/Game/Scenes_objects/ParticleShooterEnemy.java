/*
 * Emits enemy smoke: each Render adds one particle at this object's position to the shared
 * ParticleSystemEnemy_2D through ParticleShooterEnemy_2D, and draws nothing itself. Emission is
 * limited to one particle per 50 ms, five times sparser than ParticleShooter. Time is read against
 * ParticleSystem_2D.globalStartTime, the same clock ParticleShooter uses.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.ParticleShooterEnemy_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.ParticleSystemEnemy_2D;
import missiles.iplus32.ru.missiles.IP_3D.objects.ParticleSystem_2D;
import missiles.iplus32.ru.missiles.IP_3D.utils.Geometry;

public class ParticleShooterEnemy extends GameObject {

    private static final String TAG = "iplus32";

    public ParticleShooterEnemy(PointF position, long s_time){
        super(position,new PointF(1.0f,1.0f),s_time);
    }

    @Override
    public Class get_object_2D() {
        return ParticleShooterEnemy_2D.class;
    }

    /**
     * Seconds of that clock at the last emission; it starts at 0, so the first particle needs more
     * than 0.05 s of elapsed time.
     */
    float smoke_last_time=0;
    @Override
    public void Render(IP_Renderer render) {

        PointF loc = get_position();

        Geometry.Point point =new Geometry.Point(loc.x, loc.y,0);

        float currentTime = (System.nanoTime() - ParticleSystem_2D.globalStartTime) / 1000000000f;
        if (currentTime - smoke_last_time>0.050f){
            ((ParticleShooterEnemy_2D)render.get_object(get_object_2D())).
                    addParticles((ParticleSystemEnemy_2D)render.get_object(ParticleSystemEnemy_2D.class), currentTime, 1,point);
            smoke_last_time=currentTime;
        }
    }


}

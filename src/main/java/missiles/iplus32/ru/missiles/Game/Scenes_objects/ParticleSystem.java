/*
 * Scene object fixed at the origin whose Render makes the shared ParticleSystem_2D draw all
 * particles, including those ParticleShooter adds.
 */
package missiles.iplus32.ru.missiles.Game.Scenes_objects;

import android.graphics.PointF;

import missiles.iplus32.ru.missiles.Game.GameObject;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.objects.ParticleSystem_2D;

public class ParticleSystem extends GameObject {

    public ParticleSystem(long s_time){
        super(new PointF(0f,0f),new PointF(1.0f,1.0f),s_time);

    }


    @Override
    public Class get_object_2D() {
        return ParticleSystem_2D.class;
    }

    @Override
    public void Render(IP_Renderer render) {
        ((ParticleSystem_2D)render.get_object(get_object_2D())).draw_particle_system(render);
    }
}

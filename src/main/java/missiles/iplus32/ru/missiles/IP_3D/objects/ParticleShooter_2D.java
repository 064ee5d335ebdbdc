package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;

import missiles.iplus32.ru.missiles.IP_3D.utils.Geometry;

/**
 * Emits smoke particles into the player's ParticleSystem_2D.
 */
public class ParticleShooter_2D extends Object_2D {

    public ParticleShooter_2D(Context context) {
    }

    /**
     * current_time is seconds since ParticleSystem_2D.globalStartTime.
     */
    public void addParticles(ParticleSystem_2D particle_system, float current_time, int count, Geometry.Point position) {

        for (int i = 0; i < count; i++)
            particle_system.add_particle(position, current_time);

    }
}

package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;

/**
 * Emits enemy smoke into a ParticleSystemEnemy_2D through the inherited addParticles.
 */
public class ParticleShooterEnemy_2D extends ParticleShooter_2D {

    public ParticleShooterEnemy_2D(Context context) {
        super(context);
    }
}

package missiles.iplus32.ru.missiles.IP_3D.programs;

import android.content.Context;

import missiles.iplus32.ru.missiles.R;

/**
 * Enemy smoke: the particle program with a darker fragment colour.
 */
public class EnemyParticleShaderProgram extends ParticleShaderProgram {

    public EnemyParticleShaderProgram(Context context) {
        super(context, R.raw.enemy_particle_fragment_shader);
    }
}

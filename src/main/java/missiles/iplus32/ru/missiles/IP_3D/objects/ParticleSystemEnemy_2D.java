package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.programs.ParticleShaderProgram;

/**
 * Enemy smoke: its own particles on the same clock, drawn by IP_Renderer.enemyParticleProgram.
 */
public class ParticleSystemEnemy_2D extends ParticleSystem_2D {

    public ParticleSystemEnemy_2D(Context context) {
        super(context);
    }

    @Override
    protected ParticleShaderProgram program() {
        return IP_Renderer.enemyParticleProgram;
    }
}

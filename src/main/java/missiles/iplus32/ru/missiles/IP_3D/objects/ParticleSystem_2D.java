package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ParticleShaderProgram;
import missiles.iplus32.ru.missiles.IP_3D.utils.Geometry;

/**
 * The player's smoke: a ring buffer of particles (x, y, start time) in world units, drawn as
 * points that fade out over their life by IP_Renderer.particleProgram.
 */
public class ParticleSystem_2D extends Object_2D {

    /**
     * Particle times are seconds since this System.nanoTime() value.
     */
    public static long globalStartTime = System.nanoTime();

    private static final int MAX_PARTICLES = 2000;
    private static final int COMPONENT_COUNT = 3;
    private static final int STRIDE = COMPONENT_COUNT * BYTES_PER_FLOAT;

    private final float[] particles = new float[MAX_PARTICLES * COMPONENT_COUNT];
    private int particle_count = 0;
    private int next_particle = 0;

    public ParticleSystem_2D(Context context) {
        vertexArray = new VertexArray(particles);
    }

    /**
     * Once full, the oldest particle is overwritten.
     */
    void add_particle(Geometry.Point position, float start_time) {

        int offset = next_particle * COMPONENT_COUNT;
        particles[offset] = position.x;
        particles[offset + 1] = position.y;
        particles[offset + 2] = start_time;
        vertexArray.updateBuffer(particles, offset, COMPONENT_COUNT);
        next_particle = (next_particle + 1) % MAX_PARTICLES;
        if (particle_count < MAX_PARTICLES) particle_count++;

    }

    protected ParticleShaderProgram program() {
        return IP_Renderer.particleProgram;
    }

    public void draw_particle_system(IP_Renderer renderer) {

        float current_time = (System.nanoTime() - globalStartTime) / 1000000000f;
        // Particle positions are already in world units.
        renderer.positionObjectInSceneWithRotateScale(0f, 0f, 0f, 1f, 1f);
        ParticleShaderProgram program = program();
        program.useProgram();
        program.setUniforms(renderer.projectionViewMatrix, current_time);
        vertexArray.setVertexAttribPointer(0, program.getPositionAttributeLocation(), 2, STRIDE);
        vertexArray.setVertexAttribPointer(2, program.getStartTimeAttributeLocation(), 1, STRIDE);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, particle_count);

    }
}

package missiles.iplus32.ru.missiles.IP_3D.programs;

import android.content.Context;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.R;

/**
 * Smoke particles as points of x, y and start time (seconds). A point grows and fades out over
 * its life, measured against the u_Time uniform.
 */
public class ParticleShaderProgram extends ShaderProgram {

    private final int uMatrixLocation;
    private final int uTimeLocation;
    private final int aPositionLocation;
    private final int aStartTimeLocation;

    public ParticleShaderProgram(Context context) {
        this(context, R.raw.particle_fragment_shader);
    }

    /**
     * The vertex shader is shared; the fragment shader sets the smoke colour.
     */
    protected ParticleShaderProgram(Context context, int fragment_shader_id) {

        super(context, R.raw.particle_vertex_shader, fragment_shader_id);
        uMatrixLocation = GLES20.glGetUniformLocation(program, "u_Matrix");
        uTimeLocation = GLES20.glGetUniformLocation(program, "u_Time");
        aPositionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        aStartTimeLocation = GLES20.glGetAttribLocation(program, "a_StartTime");

    }

    public void setUniforms(float[] matrix, float current_time) {

        GLES20.glUniformMatrix4fv(uMatrixLocation, 1, false, matrix, 0);
        GLES20.glUniform1f(uTimeLocation, current_time);

    }

    public int getPositionAttributeLocation() {
        return aPositionLocation;
    }

    public int getStartTimeAttributeLocation() {
        return aStartTimeLocation;
    }
}

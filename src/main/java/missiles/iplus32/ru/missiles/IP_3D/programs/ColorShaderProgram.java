/*
 * Compiles the colour shader pair through ShaderProgram and looks up its uniform and attribute
 * locations once, so a draw only passes values. Callers make the program current with useProgram
 * before setUniforms, because glUniform calls write to the program in use, and then point the
 * position and colour attributes at their vertex data through the two getters.
 */
package missiles.iplus32.ru.missiles.IP_3D.programs;

import android.content.Context;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.R;

/**
 * Per-vertex colour (3 or 4 components): rgb = mix(vertex rgb, tint rgb, tint alpha),
 * alpha = vertex alpha * alpha.
 */
public class ColorShaderProgram extends ShaderProgram {

    private final int uMatrixLocation;
    private final int uAlphaLocation;
    private final int uColorLocation;
    private final int aPositionLocation;
    private final int aColorLocation;

    public ColorShaderProgram(Context context) {

        super(context, R.raw.color_vertex_shader, R.raw.color_fragment_shader);
        // A name the linked shader lacks yields location -1, and GL ignores uniform writes to -1.
        uMatrixLocation = GLES20.glGetUniformLocation(program, "u_Matrix");
        uAlphaLocation = GLES20.glGetUniformLocation(program, "u_Alpha");
        uColorLocation = GLES20.glGetUniformLocation(program, "u_Color");
        aPositionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        aColorLocation = GLES20.glGetAttribLocation(program, "a_Color");

    }

    /**
     * Opaque and untinted: NO_TINT has tint alpha 0, so the vertex colour passes through
     * unchanged.
     */
    public void setUniforms(float[] matrix) {
        setUniforms(matrix, 1f, NO_TINT);
    }

    public void setUniforms(float[] matrix, float alpha) {
        setUniforms(matrix, alpha, NO_TINT);
    }

    public void setUniforms(float[] matrix, float alpha, float[] color) {

        GLES20.glUniformMatrix4fv(uMatrixLocation, 1, false, matrix, 0);
        GLES20.glUniform1f(uAlphaLocation, alpha);
        GLES20.glUniform4fv(uColorLocation, 1, color, 0);

    }

    public int getPositionAttributeLocation() {
        return aPositionLocation;
    }

    public int getColorAttributeLocation() {
        return aColorLocation;
    }
}

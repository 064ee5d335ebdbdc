/*
 * Compiles the texture shader pair and caches every uniform and attribute location in the
 * constructor. Object_2D.draw calls useProgram, then setUniforms with its matrix, texture, alpha,
 * tint and frame offset, then bindData, which reads the two attribute getters to lay out its x, y,
 * s, t vertices. The texture is bound inside setUniforms, so no other code binds it before
 * drawing.
 */
package missiles.iplus32.ru.missiles.IP_3D.programs;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.R;

/**
 * Textured drawing: rgb = mix(texture rgb, tint rgb, tint alpha), alpha = texture alpha * alpha.
 * The offset shifts the texture coordinates to a sprite-sheet frame.
 */
public class TextureShaderProgram extends ShaderProgram {

    private final int uMatrixLocation;
    private final int uTextureUnitLocation;
    private final int uAlphaLocation;
    private final int uColorLocation;
    private final int uTextureOffsetLocation;
    private final int aPositionLocation;
    private final int aTextureCoordinatesLocation;

    public TextureShaderProgram(Context context) {

        super(context, R.raw.texture_vertex_shader, R.raw.texture_fragment_shader);
        uMatrixLocation = GLES20.glGetUniformLocation(program, "u_Matrix");
        uTextureUnitLocation = GLES20.glGetUniformLocation(program, "u_TextureUnit");
        uAlphaLocation = GLES20.glGetUniformLocation(program, "u_Alpha");
        uColorLocation = GLES20.glGetUniformLocation(program, "u_Color");
        uTextureOffsetLocation = GLES20.glGetUniformLocation(program, "u_TextureOffset");
        aPositionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        aTextureCoordinatesLocation = GLES20.glGetAttribLocation(program, "a_TextureCoordinates");

    }

    /**
     * Opaque, untinted, no frame offset: uniforms keep their values between draws, so all are set.
     */
    public void setUniforms(float[] matrix, int texture_id) {
        setUniforms(matrix, texture_id, 1f, NO_TINT, new PointF(0f, 0f));
    }

    public void setUniforms(float[] matrix, int texture_id, float alpha, float[] color, PointF offset) {

        GLES20.glUniformMatrix4fv(uMatrixLocation, 1, false, matrix, 0);
        // The texture goes to unit 0 and u_TextureUnit is set to 0 to match; using another unit
        // would mean changing both.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_id);
        GLES20.glUniform1i(uTextureUnitLocation, 0);
        GLES20.glUniform1f(uAlphaLocation, alpha);
        GLES20.glUniform4fv(uColorLocation, 1, color, 0);
        // The offset is in texture coordinates: on a sheet with 4 columns and 2 rows, Object_2D
        // turns frame (1, 1) into (0.25, 0.5), which shifts the sampled cell by one column and one
        // row.
        GLES20.glUniform2f(uTextureOffsetLocation, offset.x, offset.y);

    }

    public int getPositionAttributeLocation() {
        return aPositionLocation;
    }

    public int getTextureCoordinatesAttributeLocation() {
        return aTextureCoordinatesLocation;
    }
}

/*
 * Draws an untextured triangle whose corners each carry their own RGBA color. VERTEX_DATA lists
 * three vertices of position plus color, and the constructor uploads them once into vertexArray.
 * Each draw call places the object through the renderer, makes the shared color program current,
 * loads its projectionViewMatrix uniform, binds position and color attributes to the buffer, then
 * issues the draw. useProgram comes before setUniforms because GL writes uniforms to the program
 * in use.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;

public class Spotlight_2D extends Object_2D {

    @Override
    protected float[] VERTEX_DATA() {
        float[] spotlight_color = new float[]{1f,1f,1f,0.5f};
        // The apex sits at the origin with alpha 0.5, and the two upper corners at (-1,1) and
        // (1,1) have alpha 0, so per-vertex alpha drops from the apex toward the top edge.
        return new float[] {
                //X Y COLOR R G B алфа
                0f, 0f, spotlight_color[0], spotlight_color[1], spotlight_color[2], spotlight_color[3],
                -1f,   1f, spotlight_color[0], spotlight_color[1], spotlight_color[2], 0f,
                1f,   1f, spotlight_color[0], spotlight_color[1], spotlight_color[2], 0f,
        };
    }

    private static final int POSITION_COMPONENT_COUNT = 2;
    private static final int COLOR_COMPONENT_COUNT = 4;
    /**
     * Each vertex holds six floats, so one stride spans two position and four color components.
     */
    private static final int STRIDE = (POSITION_COMPONENT_COUNT + COLOR_COMPONENT_COUNT) * BYTES_PER_FLOAT;

    public Spotlight_2D(Context context){
        vertexArray = new VertexArray(VERTEX_DATA());
    }

    public void bindData(ColorShaderProgram colorProgram){
        vertexArray.setVertexAttribPointer(
                0,
                colorProgram.getPositionAttributeLocation(),
                POSITION_COMPONENT_COUNT,
                STRIDE);

        // Color is read after the two position floats of each vertex, in the X, Y, R, G, B, alpha
        // order of VERTEX_DATA.
        vertexArray.setVertexAttribPointer(
                POSITION_COMPONENT_COUNT,
                colorProgram.getColorAttributeLocation(),
                COLOR_COMPONENT_COUNT,
                STRIDE);
    }
    public void draw(IP_Renderer ipRenderer, PointF position, PointF scale, float angle) {
        ipRenderer.positionObjectInSceneWithRotateScale(position.x, position.y, angle, scale.x, scale.y);
        IP_Renderer.colorProgram.useProgram();
        IP_Renderer.colorProgram.setUniforms(ipRenderer.projectionViewMatrix);
        bindData(IP_Renderer.colorProgram);
        // Count 3 must equal the number of vertices in VERTEX_DATA; changing the vertex list means
        // changing this count.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);
    }
}

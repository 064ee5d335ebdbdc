/*
 * Draws an untextured, per-vertex colored shape built from three triangles. VERTEX_DATA fixes nine
 * vertices of position plus RGBA, and the constructor uploads them once into vertexArray. draw
 * overrides the base five-argument draw: it places the object through the renderer, makes the
 * shared color program current, sets its projectionViewMatrix uniform, binds position and color to
 * the buffer and draws all nine vertices as separate triangles.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;

public class Ufo_laser_line_2D extends Object_2D {

    @Override
    protected float[] VERTEX_DATA() {
        float[] ufo_laser_color = new float[]{1f,1f,1f,0.4f};
        // All three triangles share the top-center point (0,0.5), the only vertex with nonzero
        // alpha (0.4). The other vertices are square corners at ±0.5, all at alpha 0. Together the
        // triangles cover the whole square, so alpha is highest at the top center.
        return new float[] {
                // треугольник 1
                //X Y COLOR R G B алфа
                0f, 0.5f, ufo_laser_color[0], ufo_laser_color[1], ufo_laser_color[2], ufo_laser_color[3],
                -0.5f,   0.5f, ufo_laser_color[0], ufo_laser_color[1], ufo_laser_color[2], 0f,
                -0.5f,   -0.5f, ufo_laser_color[0], ufo_laser_color[1], ufo_laser_color[2], 0f,

                0f, 0.5f, ufo_laser_color[0], ufo_laser_color[1], ufo_laser_color[2], ufo_laser_color[3],
                0.5f,   0.5f, ufo_laser_color[0], ufo_laser_color[1], ufo_laser_color[2], 0f,
                0.5f,   -0.5f, ufo_laser_color[0], ufo_laser_color[1], ufo_laser_color[2], 0f,

                0f, 0.5f, ufo_laser_color[0], ufo_laser_color[1], ufo_laser_color[2], ufo_laser_color[3],
                -0.5f,   -0.5f, ufo_laser_color[0], ufo_laser_color[1], ufo_laser_color[2], 0f,
                0.5f,   -0.5f, ufo_laser_color[0], ufo_laser_color[1], ufo_laser_color[2], 0f,

        };
    }

    private static final int POSITION_COMPONENT_COUNT = 2;
    private static final int COLOR_COMPONENT_COUNT = 4;
    private static final int STRIDE = (POSITION_COMPONENT_COUNT + COLOR_COMPONENT_COUNT) * BYTES_PER_FLOAT;

    public Ufo_laser_line_2D(Context context){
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

    @Override
    public void draw(IP_Renderer ipRenderer, float x, float y, float angle, float scaleX, float scaleY) {
        ipRenderer.positionObjectInSceneWithRotateScale(x, y, angle, scaleX,scaleY);
        IP_Renderer.colorProgram.useProgram();
        IP_Renderer.colorProgram.setUniforms(ipRenderer.projectionViewMatrix);
        bindData(IP_Renderer.colorProgram);
        // Count 9 is three triangles of three vertices each; it must match the length of the
        // vertex list.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 9);
    }
}

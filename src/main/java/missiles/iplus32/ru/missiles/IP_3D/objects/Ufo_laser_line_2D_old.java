/*
 * Draws an untextured, per-vertex colored strip whose vertex data depends on a value supplied at
 * draw time. VERTEX_DATA builds fourteen vertices from that value, and the constructor uploads a
 * first version built with 0. Each draw places the object, makes the shared color program current,
 * sets its projectionViewMatrix uniform, then has bindData rebuild vertexArray from translate_x
 * before binding attributes and drawing.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;

public class Ufo_laser_line_2D_old extends Object_2D {

    protected float[] VERTEX_DATA(float scale_x) {
        float[] center_color = new float[]{1f,1f,1f,0.2f};
        float[] outer_color = new float[]{1f,1f,1f,2f};
        // The first six vertices alternate bottom (y = -1) and top (y = 1) at x = -0.5, 0 and 0.5.
        // Only (0,1) has alpha 0.2, and the rest have alpha 0. The later eight vertices sit around
        // y = 0.5 - scale_x, with offsets of ±0.025. For scale_x 0.25 that gives y 0.25, 0.275 and
        // 0.225.
        return new float[] {
                // полоса из шести вершин
                //X Y КОЛОР R G B АЛФА
                -0.5f,   -1f, center_color[0], center_color[1], center_color[2], 0f,
                -0.5f,   1f, center_color[0], center_color[1], center_color[2], 0f,
                0f, -1f, center_color[0], center_color[1], center_color[2], 0f,

                0f, 1f, center_color[0], center_color[1], center_color[2], center_color[3],
                0.5f,   -1f, center_color[0], center_color[1], center_color[2], 0f,
                0.5f,   1f, center_color[0], center_color[1], center_color[2], 0f,

                // центр и контур вокруг него
                0f, 0.5f-scale_x*1f, outer_color[0], outer_color[1], outer_color[2], outer_color[3],
                -0.8f,   0.5f-scale_x*1f, outer_color[0], outer_color[1], outer_color[2], 0f,
                -0.5f,   0.5f-scale_x*1f+0.025f, outer_color[0], outer_color[1], outer_color[2], 0f,
                0.5f,   0.5f-scale_x*1f+0.025f, outer_color[0], outer_color[1], outer_color[2], 0f,
                0.8f,   0.5f-scale_x*1f, outer_color[0], outer_color[1], outer_color[2], 0f,
                0.5f,   0.5f-scale_x*1f-0.025f, outer_color[0], outer_color[1], outer_color[2], 0f,
                -0.5f,   0.5f-scale_x*1f-0.025f, outer_color[0], outer_color[1], outer_color[2], 0f,
                -0.8f,   0.5f-scale_x*1f, outer_color[0], outer_color[1], outer_color[2], 0f,


        };
    }

    private static final int POSITION_COMPONENT_COUNT = 2;
    private static final int COLOR_COMPONENT_COUNT = 4;
    private static final int STRIDE = (POSITION_COMPONENT_COUNT + COLOR_COMPONENT_COUNT) * BYTES_PER_FLOAT;

    public Ufo_laser_line_2D_old(Context context){
        // A value of 0 puts the later vertices around y = 0.5 until the first draw replaces this
        // buffer.
        vertexArray = new VertexArray(VERTEX_DATA(0));
    }

    public void bindData(ColorShaderProgram colorProgram, float scale_x){
        // A new VertexArray is built on every call, so the translate_x passed in by draw, received
        // here as scale_x, shifts the vertices for this frame only.
        vertexArray = new VertexArray(VERTEX_DATA(scale_x));
        vertexArray.setVertexAttribPointer(
                0,
                colorProgram.getPositionAttributeLocation(),
                POSITION_COMPONENT_COUNT,
                STRIDE);

        vertexArray.setVertexAttribPointer(
                POSITION_COMPONENT_COUNT,
                colorProgram.getColorAttributeLocation(),
                COLOR_COMPONENT_COUNT,
                STRIDE);
    }

    @Override
    public void draw(IP_Renderer ipRenderer, float x, float y, float angle, float scale_x, float scale_y, float translate_x) {
        ipRenderer.positionObjectInSceneWithRotateScale(x, y, angle, scale_x, scale_y);
        IP_Renderer.colorProgram.useProgram();
        IP_Renderer.colorProgram.setUniforms(ipRenderer.projectionViewMatrix);
        bindData(IP_Renderer.colorProgram, translate_x);
        // As a triangle strip, the first six vertices make four triangles that cover x from -0.5
        // to 0.5 and y from -1 to 1.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 6);
    }
}

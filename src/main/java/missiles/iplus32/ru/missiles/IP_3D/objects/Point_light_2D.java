/*
 * Builds and draws a small soft-edged diamond that reads as a point of light, using the shared
 * color shader. VERTEX_DATA lays out six vertices of interleaved position and RGBA. draw_point
 * sets the model transform, activates the program, sets uniforms, then bindData rebuilds the
 * buffer from the requested size and color before the fan is drawn.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;

public class Point_light_2D extends Object_2D {
    private final static int POSITION_COMPONENT_COUNT = 2;
    private final static int COLOR_COMPONENT_COUNT = 4;
    /**
     * Six floats per vertex at 4 bytes each gives a 24-byte stride.
     */
    private final static int STRIDE = (POSITION_COMPONENT_COUNT + COLOR_COMPONENT_COUNT) * 4;
    /*param: размер точки и цвет*/
    protected float[] VERTEX_DATA(float point_size, float[] color){

        // Center keeps the caller's alpha while the four rim corners get alpha 0, so color fades
        // outward; with point_size 1 the corners sit at ±0.5. The sixth vertex repeats the top so
        // the fan closes.
        float[] vertex_mass = {
                // center
                0f, 0f, color[0], color[1], color[2], color[3],
                //top
                0f, point_size*0.5f, color[0], color[1], color[2], 0f,
                //right
                point_size*0.5f, 0f, color[0], color[1], color[2], 0f,
                //bottom
                0f, point_size*-0.5f, color[0], color[1], color[2], 0f,
                //left
                point_size*-0.5f, 0f, color[0], color[1], color[2], 0f,
                //top again, closes the fan
                0f, point_size*0.5f, color[0], color[1], color[2], 0f
        };
        return vertex_mass;
    }



    public Point_light_2D(Context context) {
        super();
        // Starts with a 1-unit red diamond; draw_point replaces it on every call.
        vertexArray = new VertexArray(VERTEX_DATA(1f, color_to_color_array(Color.RED)));
    }

    public void bindData(ColorShaderProgram program, float point_size, float[] color) {
        // Rebuilt on each bind so a new size or color takes effect immediately.
        vertexArray = new VertexArray(VERTEX_DATA(point_size, color));

        vertexArray.setVertexAttribPointer(0,
                program.getPositionAttributeLocation(),
                POSITION_COMPONENT_COUNT,
                STRIDE);
        // Color data begins two floats into each vertex, right after x and y.
        vertexArray.setVertexAttribPointer(POSITION_COMPONENT_COUNT,
                program.getColorAttributeLocation(),
                COLOR_COMPONENT_COUNT,
                STRIDE);
    }


    public void draw_point(IP_Renderer rend, float x, float y, float z, float degrees, float scale, float point_size, float[] color) {
        // позиция точки на экране
        rend.positionObjectInSceneWithRotateScale(
                x, y, z,
                degrees, scale
        );

        IP_Renderer.colorProgram.useProgram();

        IP_Renderer.colorProgram.setUniforms(rend.projectionViewMatrix, point_size, color);
        // Binding after setUniforms keeps the program active when attributes are pointed; six
        // vertices are drawn, matching VERTEX_DATA.
        bindData(IP_Renderer.colorProgram, point_size, color);

        // draw point
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 6);



    }

}

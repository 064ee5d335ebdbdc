/*
 * Draws a small filled circle whose centre vertex takes one colour and whose rim takes another,
 * using the colour shader. The vertex data is built once around the origin in the constructor.
 * Each draw moves the object to a position and rebinds that fixed array.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.graphics.PointF;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;

public class Death_star_laser_points_2D extends Object_2D
{
    private static final int POSITION_COMPONENT_COUNT = 2;
    /**
     * RGBA colours: 6 floats per vertex, 24-byte stride.
     */
    private static final int COLOR_COMPONENT_COUNT = 4;
    private static final int STRIDE = (POSITION_COMPONENT_COUNT
            + COLOR_COMPONENT_COUNT) * 4;

    protected float [] VERTEX_DATA(PointF center, float[] color_1, float[] color_2) {
        // 10 vertices of 6 floats: 1 centre and 9 rim points.
        float[] result = new float[10*6];
        int elem_count = 10;
        // color_1 and color_2 must each hold at least 4 values.
        result[0] = center.x; result[1] = center.y; result[2] = color_1[0]; result[3] = color_1[1]; result[4] = color_1[2]; result[5] = color_1[3];
        int n = 6;
        // i runs 0..8, 9 rim points 45° apart; i = 8 gives 360°, repeating the first point to
        // close the fan.
        for (int i = 0; i <= elem_count-2; ++i)
        {

            float angle = (float)Math.toRadians((float)i / (elem_count-2) * 360);
            // Radius 0.2 around the centre.
            result[n++] = (float)(center.x + Math.sin(angle)*0.2f); result[n++] = (float)(center.y + Math.cos(angle)*0.2f); //лежат по известному радиусу от центра
            result[n++] = color_2[0]; result[n++] = color_2[1]; result[n++] = color_2[2]; result[n++] = color_2[3];
        }


        return result;
    }

    public Death_star_laser_points_2D(float[] color_1, float[] color_2)
    {
        // Built once at the origin; the same vertices are reused for every position.
        vertexArray = new VertexArray(VERTEX_DATA(new PointF(0,0), color_1, color_2));
    }

    /**
     * Unlike the laser, this reuses the stored vertexArray, since the vertex data never changes.
     */
    public void bindData(ColorShaderProgram colorProgram)
    {
        // Bind the vertex data to the shader parameters
        vertexArray.setVertexAttribPointer(
                0, colorProgram.getPositionAttributeLocation(),
                POSITION_COMPONENT_COUNT, STRIDE);
        vertexArray.setVertexAttribPointer(
                POSITION_COMPONENT_COUNT,
                colorProgram.getColorAttributeLocation(),
                COLOR_COMPONENT_COUNT, STRIDE);
    }

    public void draw(IP_Renderer renderer, PointF pos) {
        // Only the object placement moves the circle, to (pos.x, pos.y).
        renderer.positionObjectInSceneWithRotateScale(pos.x,pos.y,0,1,1);
        IP_Renderer.colorProgram.useProgram();
        IP_Renderer.colorProgram.setUniforms(renderer.projectionViewMatrix);
        bindData(IP_Renderer.colorProgram);
        // Ten vertices as a fan give 8 triangles around the centre.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 10);
    }
}

/*
 * Draws a green line between two given points with the colour shader. VERTEX_DATA builds the
 * endpoints plus ten time-shifted points along the beam. bindData rebuilds the VertexArray from
 * that data on every call, and draw renders the first two vertices as a line.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;
import missiles.iplus32.ru.missiles.Vector2D;

public class Death_star_laser_2D extends Object_2D
{
    private static final int POSITION_COMPONENT_COUNT = 2;
    /**
     * Colours here are RGBA, so each vertex is 6 floats and STRIDE is 24 bytes.
     */
    private static final int COLOR_COMPONENT_COUNT = 4;
    private static final int STRIDE = (POSITION_COMPONENT_COUNT
            + COLOR_COMPONENT_COUNT) * 4;

    protected float [] VERTEX_DATA(PointF from, PointF to) {
        // Opaque green for every vertex.
        float[] colors = {0.0f,1.0f,0.0f,1.0f};
        // Milliseconds modulo 200, times 5, so i runs 0 to 995. Example: a remainder of 100 gives
        // i = 500.
        int i = (int) (System.nanoTime()/1000000 % 200 * 5);
        // точки вдоль луча, сдвигающиеся со временем
        PointF[] points = new PointF[10];
        for (int n = 0; n < 10; ++n)
        {
            // Fraction n/10 minus up to 0.0995. Example: i = 500 shifts by 0.05, so n = 3 uses
            // 0.25; the offset repeats every 200 ms.
            points[n] = new Vector2D(from).moveTo(new Vector2D(to), n/10.0f - i/1000.0f * 0.1f).toPointF();
        }

        // 12 vertices of 6 floats: the two endpoints first, then the ten moving points.
        float[] result = {
                from.x, from.y, colors[0], colors[1], colors[2], colors[3],
                to.x, to.y, colors[0], colors[1], colors[2], colors[3],

                points[0].x, points[0].y, colors[0], colors[1], colors[2], colors[3],
                points[1].x, points[1].y, colors[0], colors[1], colors[2], colors[3],
                points[2].x, points[2].y, colors[0], colors[1], colors[2], colors[3],
                points[3].x, points[3].y, colors[0], colors[1], colors[2], colors[3],
                points[4].x, points[4].y, colors[0], colors[1], colors[2], colors[3],
                points[5].x, points[5].y, colors[0], colors[1], colors[2], colors[3],
                points[6].x, points[6].y, colors[0], colors[1], colors[2], colors[3],
                points[7].x, points[7].y, colors[0], colors[1], colors[2], colors[3],
                points[8].x, points[8].y, colors[0], colors[1], colors[2], colors[3],
                points[9].x, points[9].y, colors[0], colors[1], colors[2], colors[3]
        };

        return result;
    }

    public Death_star_laser_2D(Context context)
    {
        // Gives vertexArray a value before the first bindData; both endpoints are the origin.
        vertexArray = new VertexArray(VERTEX_DATA(new PointF(0, 0), new PointF(0,0)));
    }

    public void bindData(ColorShaderProgram colorProgram, PointF from, PointF to) {
        // Bind the vertex data to the shader parameters
        vertexArray = new VertexArray(VERTEX_DATA(from, to));
        vertexArray.setVertexAttribPointer(
                0, colorProgram.getPositionAttributeLocation(),
                POSITION_COMPONENT_COUNT, STRIDE);
        vertexArray.setVertexAttribPointer(
                POSITION_COMPONENT_COUNT,
                colorProgram.getColorAttributeLocation(),
                COLOR_COMPONENT_COUNT, STRIDE);
    }

    public void draw(IP_Renderer renderer, PointF from, PointF to, boolean is_right) {
        // The placement arguments are fixed, so the beam's position comes only from from and to in
        // the vertex data.
        renderer.positionObjectInSceneWithRotateScale(0,0,0,1,1);
        IP_Renderer.colorProgram.useProgram();
        IP_Renderer.colorProgram.setUniforms(renderer.projectionViewMatrix);
        bindData(IP_Renderer.colorProgram, from, to);
        // Draws only vertices 0 and 1, the from-to segment.
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, 2);
    }
}

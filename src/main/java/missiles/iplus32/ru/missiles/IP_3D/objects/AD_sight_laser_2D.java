/*
 * Draws one line from p1 to p2 with the shared color shader and builds a new two-vertex buffer
 * from the given points and color on each draw. draw sets the object at the origin, activates
 * IP_Renderer.colorProgram and sets its uniforms. bindData then builds the interleaved array and
 * points both attributes into it before GL_LINES is issued.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.graphics.PointF;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;

public class AD_sight_laser_2D extends Object_2D {
    /**
     * Each vertex holds 2 position floats and 4 color floats, so STRIDE is (2 + 4) * 4 = 24 bytes.
     */
    private static final int POSITION_COMPONENT_COUNT = 2;
    // Цвет
    private static final int COLOR_COMPONENT_COUNT = 4;
    // Шаг вершины в байтах
    private static final int STRIDE = (POSITION_COMPONENT_COUNT + COLOR_COMPONENT_COUNT)
            * 4;

    public float[] laser_color;



    /**
     * color needs at least four entries; p2 copies its RGB but gets alpha 0, so the color
     * attribute runs from color[3] at p1 down to 0 at p2.
     */
    protected float[] VERTEX_DATA(PointF p1,PointF p2, float[] color) {
        return new float[] {
// X, Y, Цвет RGB Alpha
                p1.x,p1.y, color[0],color[1],color[2],color[3],
                p2.x,p2.y,color[0],color[1],color[2],0f

        };
    }

    public AD_sight_laser_2D(){
        // Starts as a zero-length white line with alpha 0, so vertexArray is set before the first
        // bindData.
        vertexArray = new VertexArray(VERTEX_DATA(new PointF(0, 0),new PointF(0, 0),new float[]{1f,1f,1f,0f}));
    }


    public void bindData(ColorShaderProgram colorProgram,PointF p1,PointF p2, float[] color) {
        // Each call replaces vertexArray with one built from the current points and color.
        vertexArray =new VertexArray(VERTEX_DATA(p1,p2,color));
        vertexArray.setVertexAttribPointer(
                0,
                colorProgram.getPositionAttributeLocation(),
                POSITION_COMPONENT_COUNT,
                STRIDE);
        // Color begins at float offset 2, right after X and Y, within the same 24-byte stride.
        vertexArray.setVertexAttribPointer(
                2,// point FLOAT  take 2 column, O column - X, 1 column - Y
                colorProgram.getColorAttributeLocation(),
                COLOR_COMPONENT_COUNT,
                STRIDE);}

    public void draw(IP_Renderer iprender, PointF p1,PointF p2, float[] color){
        // Called with position 0,0, angle 0 and scale 1 by 1.
        iprender.positionObjectInSceneWithRotateScale(0,0,0,1,1);
        IP_Renderer.colorProgram.useProgram();
        IP_Renderer.colorProgram.setUniforms(iprender.projectionViewMatrix,1,new float[]{0,0,1,1});
        // Привяжите данные для программы шейдера
        this.bindData(IP_Renderer.colorProgram,p1,p2,color);
        // Отрисуите
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, 2);

    }

}

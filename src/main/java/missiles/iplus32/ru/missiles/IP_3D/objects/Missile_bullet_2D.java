/*
 * Draws a single line segment between two caller-supplied points using the colour shader,
 * rebuilding the vertex buffer from those points on every call. draw sets a fixed model transform,
 * activates colorProgram, sets the matrix uniform, then bindData creates a fresh two-vertex buffer
 * and binds its attributes before GL_LINES draws it. Since start and finish go into the vertex
 * data directly, they are in the coordinate space of that fixed transform.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;

public class Missile_bullet_2D extends Object_2D {

    private static final int POSITION_COMPONENT_COUNT = 2;
    private static final int COLOR_COMPONENT_COUNT = 4;
    private static final int STRIDE = (POSITION_COMPONENT_COUNT+COLOR_COMPONENT_COUNT)* 4;


    public Missile_bullet_2D(Context context) {

        // The constructor's buffer is a zero-length segment at the origin with alpha 0; bindData
        // replaces it before any line is drawn.
        vertexArray = new VertexArray(VERTEX_DATA(new PointF(0f, 0),new PointF(0.0f, 0.0f),
                new float[]{1,1,1,0f}));




    }

    /**
     * This takes different parameters from the inherited VERTEX_DATA, so it is an overload rather
     * than an override.
     */
    protected float[] VERTEX_DATA(PointF start,PointF finish,float[] color) {


        // color is used directly and must hold at least four entries; a shorter array throws
        // ArrayIndexOutOfBoundsException at M[3], and null throws NullPointerException.
        float[] M = color;      //Выбранное

        float[] vertexData  = {
                // Order of coordinates: X, Y, R, G, B, A
                // the line is fully transparent at its start
                start.x, start.y,M[0],M[1],M[2],0f,
                finish.x,finish.y, M[0],M[1],M[2],M[3],

        };
        return vertexData;
    }








    public void bindData(ColorShaderProgram colorProgram,PointF start,PointF finish,float[] color) {
        // Bind Position and Color arrays to shader
        vertexArray = new VertexArray(VERTEX_DATA(start,finish,color));

        vertexArray.setVertexAttribPointer(
                0,
                colorProgram.getPositionAttributeLocation(),
                POSITION_COMPONENT_COUNT,
                STRIDE);

        vertexArray.setVertexAttribPointer(
                POSITION_COMPONENT_COUNT,
                colorProgram.getColorAttributeLocation(),
                COLOR_COMPONENT_COUNT,STRIDE);
    }

    public void draw(IP_Renderer renderer,PointF start,PointF finish,float[] color) {


        // The model transform is fixed at the origin with 1 as both the rotation and scale
        // arguments, leaving placement to the start and finish values.
        renderer.positionObjectInSceneWithRotateScale(0,0,0f,1,1);
        IP_Renderer.colorProgram.useProgram();
        IP_Renderer.colorProgram.setUniforms(
                renderer.projectionViewMatrix);
        bindData(IP_Renderer.colorProgram,start,finish,color);
        // GL_LINES with two vertices draws one segment whose alpha goes from 0 at start to
        // color[3] at finish.
        GLES20.glDrawArrays(GLES20.GL_LINES,0,2);
    }



}

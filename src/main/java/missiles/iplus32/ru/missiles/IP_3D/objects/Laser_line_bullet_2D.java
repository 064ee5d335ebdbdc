/*
 * Draws a laser streak as four untextured triangles using the colour shader. The constructor
 * builds the vertex buffer once from VERTEX_DATA, and the draw override positions the shape,
 * activates colorProgram, sets the matrix, alpha and caller colour as uniforms, binds the position
 * and colour attributes, and draws twelve vertices.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;

public class Laser_line_bullet_2D extends Object_2D {

    private static final int POSITION_COMPONENT_COUNT = 2;
    private static final int COLOR_COMPONENT_COUNT = 4;
    /**
     * Each vertex is 2 position floats plus 4 colour floats, so the stride is 24 bytes.
     */
    private static final int STRIDE = (POSITION_COMPONENT_COUNT+COLOR_COMPONENT_COUNT)* 4;


    @Override
    protected float[] VERTEX_DATA() {

        float[] M = new float[]{1.0f,1.0f,1.0f, 1.0f};      //Выбранное
        float[] P = new float[]{1.0f,1.0f,1.0f, 0.0f};      //Прозрачное
        // l is the half-height: the streak spans y from -0.5 to 0.5 and x from -1 to 0, so it
        // extends to the left of the position passed to draw.
        float l = 0.5f;

        // Each half is two triangles; vertices on the y = 0 centre line carry M (alpha 1), and
        // vertices on the y = ±l edges carry P (alpha 0).
        float[] vertexData  = {
                // Order of coordinates: X, Y, R, G, B, A

                0.f, l,     P[0],P[1],P[2],P[3],
                0.f, 0.f,   M[0],M[1],M[2],M[3],
                -1.0f, l,   P[0],P[1],P[2],P[3],

                0.f, 0.f,   M[0],M[1],M[2],M[3],
                -1.0f, 0f,  M[0],M[1],M[2],M[3],
                -1.0f, l,   P[0],P[1],P[2],P[3],

                0.f, -l,    P[0],P[1],P[2],P[3],
                0.f, 0.f,   M[0],M[1],M[2],M[3],
                -1.0f, -l,  P[0],P[1],P[2],P[3],

                0.f, 0.f,   M[0],M[1],M[2],M[3],
                -1.0f, 0f,  M[0],M[1],M[2],M[3],
                -1.0f, -l,  P[0],P[1],P[2],P[3],

        };
        return vertexData;
    }









    public Laser_line_bullet_2D(Context context) {

        vertexArray = new VertexArray(VERTEX_DATA());



    }
    public void bindData(ColorShaderProgram colorProgram) {
        // Bind Position and Color arrays to shader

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

    @Override
    public void draw(IP_Renderer renderer,
                     float x, float y, float z,
                     float degree_of_rotation,
                     float base_scale,
                     float alpha, float [] color
    ) {


        renderer.positionObjectInSceneWithRotateScale(x,y,z,degree_of_rotation,base_scale);
        IP_Renderer.colorProgram.useProgram();
        IP_Renderer.colorProgram.setUniforms(
                renderer.projectionViewMatrix,alpha,color);
        bindData(IP_Renderer.colorProgram);
        // The buffer holds no padding, so 6*2 = 12 vertices is exactly its length and gives four
        // independent triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES,0,6*2);
    }
}

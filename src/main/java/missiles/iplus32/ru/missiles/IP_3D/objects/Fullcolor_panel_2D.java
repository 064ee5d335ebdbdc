/*
 * Draws an untextured, uniformly grey panel with the colour shader. The constructor bakes the
 * vertex buffer once from VERTEX_DATA, bindData points the shader's position and colour attributes
 * into that buffer, and draw_panel sets the model transform, activates colorProgram, loads its
 * uniforms, binds and then issues a six-vertex triangle strip. bindData reads attribute locations
 * from the program, so it has to run after useProgram, as draw_panel arranges.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.opengl.GLES20;

import java.util.Arrays;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;

public class Fullcolor_panel_2D extends Object_2D {

    private static final int POSITION_COMPONENT_COUNT = 2;
    private static final int COLOR_COMPONENT_COUNT = 4;
    /**
     * Each vertex holds 2 position floats plus 4 colour floats, and 6 times 4 bytes gives a stride
     * of 24 bytes.
     */
    private static final int STRIDE = (POSITION_COMPONENT_COUNT+COLOR_COMPONENT_COUNT)* 4;

    final int kolvo = 5;
    public Fullcolor_panel_2D(Context context) {


        // The buffer is built once here and reused by every draw_panel call, so changing
        // VERTEX_DATA takes effect only for newly created panels.
        vertexArray = new VertexArray(VERTEX_DATA());

    }
    @Override
    protected float[] VERTEX_DATA() {


        // The vertices take only M's first three entries and write their own alpha of 1, so every
        // vertex is the same opaque grey.
        float[] M = new float[]{0.784313725f,0.784313725f,0.784313725f, 1f};      //Выбранное
        float[] vertexData  = {
                // Order of coordinates: X, Y, R, G, B, A

                -0.5f,  0.5f, M[0],M[1],M[2],1f,  // 0 top left
                0.5f, 0.5f, M[0],M[1],M[2],1f,  // 1 top right
                -0.5f,  0.0f, M[0],M[1],M[2],1f,  // 2 middle left
                0.5f, 0.0f, M[0],M[1],M[2],1f,  // 3 middle right
                -0.5f,  -0.5f, M[0],M[1],M[2],1f,  // 4 bottom left
                0.5f, -0.5f, M[0],M[1],M[2],1f,  // 5 bottom right

        };
        // buffer is padded with zeros up to 31 vertices
        return Arrays.copyOf(vertexData, 186);
    }

    public void bindData(ColorShaderProgram colorProgram) {
        // Bind Position and Color arrays to shader

        vertexArray.setVertexAttribPointer(
                0,
                colorProgram.getPositionAttributeLocation(),
                POSITION_COMPONENT_COUNT,
                STRIDE);

        // The offset of POSITION_COMPONENT_COUNT makes the colour attribute start right after each
        // vertex's X,Y pair.
        vertexArray.setVertexAttribPointer(
                POSITION_COMPONENT_COUNT,
                colorProgram.getColorAttributeLocation(),
                COLOR_COMPONENT_COUNT,STRIDE);
    }

    public void draw_panel(IP_Renderer renderer,float x, float y,
                          float degree_of_rotation, float base_scale, float alpha)
    {


        renderer.positionObjectInSceneWithRotateScale(x,y,0f,degree_of_rotation,base_scale);
        IP_Renderer.colorProgram.useProgram();
        // The uniform colour passed here is all zeros, while the alpha argument comes from the
        // caller.
        IP_Renderer.colorProgram.setUniforms(
                renderer.projectionViewMatrix,alpha,
                new float[] {0f, 0f, 0f, 0f});
        bindData(IP_Renderer.colorProgram);
        // In a strip, six vertices form four triangles, (0,1,2), (1,2,3), (2,3,4) and (3,4,5),
        // covering the top half and then the bottom half; padded vertices beyond index 5 are not
        // drawn.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP,0,6);

    }
}

/*
 * Draws a 16×9 textured frame centered on a given point, using the shared texture shader. Its
 * geometry is fixed: a triangle fan from the center out to the four corners, with texture
 * coordinates in cell units.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.R;

public class Ramka_2D extends Object_2D {

    /*размеры ramki из хранимой текстуры*/
    public static final float cell_width = 16.0f;    //+-8
    /**
     * Half-sizes ±8 and ±4.5 set the quad's extent in local units.
     */
    public static final float cell_height = 9.0f;   //+-4.5

    @Override
    protected float[] VERTEX_DATA() {
        // Each vertex is x, y, u, v. The center comes first, then four corners, then the first
        // corner again to close the fan. V runs from 0.5 to cell_height + 0.5, so the bottom-left
        // (-8, -4.5) maps to (0, 9.5).
        return  new float[] {
                //  x  y  u   v
                // центр
                0f, 0f,    +cell_width/2f,  +cell_height/2f + 0.5f,
                -cell_width/2f, -cell_height/2f, 0f, cell_height + 0.5f,
                +cell_width/2f, -cell_height/2f, cell_width, cell_height + 0.5f,
                +cell_width/2f, +cell_height/2f, cell_width, 0.5f,
                -cell_width/2f, +cell_height/2f, 0f, 0.5f,
                -cell_width/2f, -cell_height/2f, 0f, cell_height + 0.5f
        };
    }


    public Ramka_2D(Context context){
        super();
        // The texture comes from the ramka drawable, and draw passes its id to the shader.
        load_texture(R.drawable.ramka, context);
    }

    /*draw*/
    @Override
    public void draw(IP_Renderer rend, float cx, float cy, float z, float degrees, float scale) {
        rend.positionObjectInSceneWithRotateScale(cx, cy, z, degrees, scale);

        IP_Renderer.textureProgram.useProgram();
        IP_Renderer.textureProgram.setUniforms(rend.projectionViewMatrix, texture_id);
        bindData(IP_Renderer.textureProgram);

        // Six vertices: the center, four corners and the repeated corner.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 6);
    }

}

/*
 * Draws a round shield: an opaque outer rim, an inner band fading to 40% alpha, and a disc fading
 * from that band to a transparent center. VERTEX_DATA builds all of it once, in the constructor,
 * as one buffer of interleaved position and RGBA. draw_shield sets the transform and an alpha
 * uniform, then draws three ranges of that buffer: two triangle strips and one fan.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;

public class Shield_2D extends Object_2D {
    private final static int POSITION_COMPONENT_COUNT = 2;
    private final static int COLOR_COMPONENT_COUNT = 4;
    private final static int STRIDE = (POSITION_COMPONENT_COUNT + COLOR_COMPONENT_COUNT) * 4;
    /**
     * Segments per ring; each ring stores kolvo+1 angles, the last repeating 0°, to close the
     * loop.
     */
    final int kolvo = 32;

    @Override
    protected float[] VERTEX_DATA(){
        float[] color_solid = {1,1,1,1f};
        float[] color_trans = {1,1,1,0.4f};
        float[] color_null = {1,1,1,0f};
        // две полосы по 2*(kolvo+1) вершин, центр и kolvo+1 вершин периферии
        float[] mass = new float[(POSITION_COMPONENT_COUNT + COLOR_COMPONENT_COUNT) * (5 * ( kolvo + 1 ) + 1)];
        int i  = 0;
        /*грани*/
        for(int degree = 0; degree <= kolvo; degree++) {
            // x uses sin and y uses cos, so 0° sits at the top (0,1) and rising angles go
            // clockwise.
            double rad = (float) Math.toRadians((float) degree / kolvo * 360f);
            mass[i ++] = (float)(Math.sin(rad) * 1);   //x
            mass[i ++] = (float)(Math.cos(rad) * 1);   //y
            mass[i ++] = color_solid[0];     //r
            mass[i ++] = color_solid[1];     //g
            mass[i ++] = color_solid[2];     //b
            mass[i ++] = color_solid[3];     //a

            // The inner rim vertex at 0.95 pairs with the outer one, so the strip forms a thin
            // band.
            mass[i ++] = (float)(Math.sin(rad) * 0.95f);   //x
            mass[i ++] = (float)(Math.cos(rad) * 0.95f);   //y
            mass[i ++] = color_solid[0];     //r
            mass[i ++] = color_solid[1];     //g
            mass[i ++] = color_solid[2];     //b
            mass[i ++] = color_solid[3];     //a
        }
        /*поверхность*/
        for(int degree = 0; degree <= kolvo; degree++) {
            double rad = (float) Math.toRadians((float) degree / kolvo * 360f);
            mass[i ++] = (float)(Math.sin(rad) * 0.95f);   //x
            mass[i ++] = (float)(Math.cos(rad) * 0.95f);   //y
            mass[i ++] = color_solid[0];     //r
            mass[i ++] = color_solid[1];     //g
            mass[i ++] = color_solid[2];     //b
            mass[i ++] = color_solid[3];     //a

            // The band's inner edge at 0.85 drops to alpha 0.4.
            mass[i ++] = (float)(Math.sin(rad) * 0.85f);   //x
            mass[i ++] = (float)(Math.cos(rad) * 0.85f);   //y
            mass[i ++] = color_trans[0];     //r
            mass[i ++] = color_trans[1];     //g
            mass[i ++] = color_trans[2];     //b
            mass[i ++] = color_trans[3];     //a
        }
        /*центр*/
        mass[i ++] = 0.0f;
        // The fully transparent center is the fan's hub, so the middle of the disc fades out.
        mass[i ++] = 0.0f;
        mass[i ++] = color_null[0];
        mass[i ++] = color_null[1];
        mass[i ++] = color_null[2];
        mass[i ++] = color_null[3];
        /*периферия*/
        for(int degree = 0; degree <= kolvo; degree++) {
            double rad = (float) Math.toRadians((float) degree / kolvo * 360f);
            mass[i ++] = (float)(Math.sin(rad) * 0.85f);   //x
            mass[i ++] = (float)(Math.cos(rad) * 0.85f);   //y
            mass[i ++] = color_trans[0];     //r
            mass[i ++] = color_trans[1];     //g
            mass[i ++] = color_trans[2];     //b
            mass[i ++] = color_trans[3];     //a
        }
        // The index written should equal the array length, 996; the two logs show both for
        // comparison.
        Log.d("iplus32", "VERTEX_DATA: index    = "+String.valueOf(i ));
        Log.d("iplus32", "VERTEX_DATA: arr_size = "+String.valueOf(mass.length)  );
        return mass;
    }

    public Shield_2D(Context context){
        super();
        // Built once; bindData reuses this buffer and does not rebuild it.
        vertexArray = new VertexArray(VERTEX_DATA());
    }

    public void bindData(ColorShaderProgram colorProgram) {
        vertexArray.setVertexAttribPointer(0,
                colorProgram.getPositionAttributeLocation(),
                POSITION_COMPONENT_COUNT,
                STRIDE);
        vertexArray.setVertexAttribPointer(POSITION_COMPONENT_COUNT,
                colorProgram.getColorAttributeLocation(),
                COLOR_COMPONENT_COUNT,
                STRIDE);
    }

    /*draw shield*/
    public void draw_shield(IP_Renderer rend, float cx, float cy, float degrees, float scale, float alpha) {
        rend.positionObjectInSceneWithRotateScale(cx, cy, 0, degrees, scale);
        IP_Renderer.colorProgram.useProgram();
        // The caller's alpha goes in as a uniform, since the vertex alphas are fixed.
        IP_Renderer.colorProgram.setUniforms(rend.projectionViewMatrix, alpha);
        bindData(IP_Renderer.colorProgram);

        // Vertices 0..65 form the outer rim.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, kolvo*2+2);   //грани
        // Vertices 66..131 form the fading band.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, kolvo*2+2, kolvo*2+2);   //поверхность
        // Starts at vertex 132, the center, followed by 33 periphery vertices: 34 in all.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, kolvo*4+4, kolvo+2);   //периферия

    }





}

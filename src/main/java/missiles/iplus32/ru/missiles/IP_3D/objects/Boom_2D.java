/*
 * Builds a red ring once as a triangle strip of 33 outer and inner vertex pairs and draws it with
 * the shared color shader. The constructor fills mass through init_array and wraps it in a
 * VertexArray. drawCircle positions, rotates and scales the object, activates
 * IP_Renderer.colorProgram with the given alpha, binds both attributes and then draws all 66
 * vertices.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;

public class Boom_2D extends  Object_2D{
    // Исходные размеры описывающей точки координатах.
    public static final float radius_out = 0.5f;
    /**
     * Inner edge of the ring; radius_out is the outer edge, both in unscaled object units.
     */
    public static final float radius_in = 0.2f;
    /**
     * With 4 color floats each vertex takes 6 floats, so STRIDE is 24 bytes.
     */
    private static final int POSITION_COMPONENT_COUNT = 2;
    // Цвет
    private static final int COLOR_COMPONENT_COUNT = 4;
    // Шаг вершины в байтах
    private static final int STRIDE = (POSITION_COMPONENT_COUNT + COLOR_COMPONENT_COUNT)
            * 4;

    // На сколько частей делим окружность -1

    int kolvo_circle_points =32;
    /**
     * 33 angle steps, each with an outer and an inner vertex of 6 floats: 33 * 2 * 6 = 396 floats.
     * The size uses a literal 32, so kolvo_circle_points must not exceed 32.
     */
    float[] mass = new float[(32 + 1) * 6 * 2];




    /**
     * init_array must run before the VertexArray is built, because VERTEX_DATA returns mass.
     */
    public Boom_2D (Context context){
        init_array();
        vertexArray = new VertexArray(VERTEX_DATA());

    }



    /**
     * For i from 0 to 32 the angle is i / 32 * 360 degrees, and i = 32 repeats i = 0 to close the
     * ring. At i = 8 the angle is 90 degrees, which gives an outer point (0.5, 0) and an inner
     * point (0.2, 0). Each pair starts at float 12 * i.
     */
    private void init_array() {
        float[] mass_f = mass;
        float[] color = color_to_color_array(Color.RED);
        for (int i = 0; i <= kolvo_circle_points; i++) {
            float procent = (float) i / kolvo_circle_points * 360f;
            float x_pos = (float) Math.sin(Math.toRadians(procent)) * Boom_2D.radius_out;
            float y_pos = (float) Math.cos(Math.toRadians(procent)) * Boom_2D.radius_out;

            mass_f[6 * 2 * i + 0] = x_pos;
            mass_f[6 * 2 * i + 1] = y_pos;
            mass_f[6 * 2 * i + 2] = color[0];
            mass_f[6 * 2 * i + 3] = color[1];
            mass_f[6 * 2 * i + 4] = color[2];
            // The outer vertex is fully opaque.
            mass_f[6 * 2 * i + 5] = 1;

            // The inner vertex uses the same angle at radius_in with alpha 0, so the color fades
            // from the outer edge to the inner edge.
            x_pos = (float) Math.sin(Math.toRadians(procent)) * Boom_2D.radius_in ;
            y_pos  = (float) Math.cos(Math.toRadians(procent)) * Boom_2D.radius_in;

            mass_f[6 * 2 * i + 6] = x_pos;
            mass_f[6 * 2 * i + 7] = y_pos;
            mass_f[6 * 2 * i + 8] = color[0];
            mass_f[6 * 2 * i + 9] = color[1];
            mass_f[6 * 2 * i + 10] = color[2];
            mass_f[6 * 2 * i + 11] = 0;
        }
        mass = mass_f;
    }
    @Override
    protected float[] VERTEX_DATA() {
        return mass;
    }

    /**
     * Position is read from float offset 0 and color from offset 2, both with the 24-byte stride.
     */
    public void bindData(ColorShaderProgram colorProgram) {
        vertexArray.setVertexAttribPointer(
                0,
                colorProgram.getPositionAttributeLocation(),
                POSITION_COMPONENT_COUNT,
                STRIDE);
        vertexArray.setVertexAttribPointer(
                2,// point FLOAT  take 2 column, O column - X, 1 column - Y
                colorProgram.getColorAttributeLocation(),
                COLOR_COMPONENT_COUNT,
                STRIDE);}

    /**
     * The program is activated before its uniforms are set and the attributes are bound, and only
     * then comes the draw.
     */
    public void drawCircle(IP_Renderer iprenderer,float x_pos,float y_pos,float angle,float scale_x,float scale_y,float alpha ){
              iprenderer.positionObjectInSceneWithRotateScale(x_pos,y_pos,angle,scale_x,scale_y);
              IP_Renderer.colorProgram.useProgram();
              IP_Renderer.colorProgram.setUniforms(iprenderer.projectionViewMatrix,alpha);
              // Привяжите данные для программы шейдера
              this.bindData(IP_Renderer.colorProgram);
              // Отрисуите
              try {
                  // 32 * 2 + 2 = 66 vertices, exactly the 33 pairs, alternating outer and inner so
                  // each strip triangle spans the ring.
                  GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, kolvo_circle_points*2+2);
              } catch (Exception e) {
                  e.printStackTrace();
              }

    }
}

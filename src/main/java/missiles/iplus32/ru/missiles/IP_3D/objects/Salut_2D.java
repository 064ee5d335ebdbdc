/*
 * Draws a ring of short radial strokes, like a burst, around the model origin with the shared
 * color shader. Each draw stores the point count, alpha and color, then init_array refills the
 * preallocated mass array with one outer and one inner vertex per angle. The array is then bound,
 * and GL_LINES joins each outer/inner pair into a stroke that fades toward the center.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;

public class Salut_2D extends Object_2D {
    private final static int POSITION_COMPONENT_COUNT = 2;
    private final static int COLOR_COMPONENT_COUNT = 4;
    private final static int STRIDE = (POSITION_COMPONENT_COUNT + COLOR_COMPONENT_COUNT) * 4;


    /**
     * Sets the array's capacity, 64 × 2 × 6 = 768 floats. points_in_circle must not exceed 64,
     * because init_array writes 12 floats per angle into this fixed array.
     */
    int max_kolvo_points_in_half_circle = 64;
    int curr_points_ = 32;
    float[] mass = new float[max_kolvo_points_in_half_circle * 2 * 6];
    float points_radius = 0.5f;
    /*colors*/
    float[] _color = {1, 0, 0, 1f};

    /*установить цвет in array float */
    public void set_color(float[] arr) {
        // Arrays of any length other than 4 are ignored, and values are copied in place.
        if (arr.length != _color.length) return;
        for (int i = 0; i < _color.length; i++) _color[i] = arr[i];
    }

    /*установить цвет in HEX color*/
    public void set_color(int _color_) {
        // Each ARGB channel is scaled to 0..1 before storing.
        set_color(new float[]{Color.red(_color_) / 255f, Color.green(_color_) / 255f, Color.blue(_color_) / 255f, Color.alpha(_color_) / 255f});
    }

    /*получить цвет*/
    public float[] get_color() {
        return _color;
    }





    private float alpha = 1f;
    boolean array_inited = false;
    float old_min = 0, old_max = 0, old_progress = 0, old_progress_len = 0;



    private void init_array() {
        array_inited = true;
        float[] mass_ = mass;
        float[] _color_ = get_color();

        int i = 0;
        for (int actual_degree = 0; actual_degree < curr_points_; actual_degree++) {
            // The loop index is turned into an even angle step, e.g. 32 points gives 11.25° apart.
            double rad = (float) Math.toRadians((float) actual_degree / curr_points_ * 360f);
            double sin = Math.sin(rad);
            double cos = Math.cos(rad);
            /*outer point*/
            float scale_value = points_radius;
            // Outer end at points_radius 0.5, with the caller's alpha.
            mass_[i ++] = (float)(cos * scale_value);
            mass_[i ++] = (float)(sin * scale_value);
            mass_[i ++] = _color_[0];
            mass_[i ++] = _color_[1];
            mass_[i ++] = _color_[2];
            mass_[i ++] = alpha;
            /*inner point, half radius*/
            mass_[i ++] = (float)(cos * scale_value) * 0.5f;
            mass_[i ++] = (float)(sin * scale_value) * 0.5f;
            mass_[i ++] = _color_[0];
            mass_[i ++] = _color_[1];
            mass_[i ++] = _color_[2];
            mass_[i ++] = 0f;
        }
        mass = mass_;
    }


    /*результативный массив точек*/
    @Override
    protected float[] VERTEX_DATA() {
        return mass;
    }

    public Salut_2D(Context context) {
        super();
    }

    public void bindData(ColorShaderProgram colorProgram) {
        // A new buffer is built from mass on every bind, after init_array has refilled it.
        vertexArray = new VertexArray(VERTEX_DATA());
        vertexArray.setVertexAttribPointer(0,
                colorProgram.getPositionAttributeLocation(),
                POSITION_COMPONENT_COUNT,
                STRIDE);
        vertexArray.setVertexAttribPointer(POSITION_COMPONENT_COUNT,
                colorProgram.getColorAttributeLocation(),
                COLOR_COMPONENT_COUNT,
                STRIDE);
    }




    /*draw*/
    public void draw(IP_Renderer rend, float cx, float cy, float z, float degrees, float scale, int color, float alpha, int points_in_circle) {
        // These three fields must be set before init_array, which reads all of them.
        this.curr_points_ = points_in_circle;
        this.alpha = alpha;
        set_color(color);
        init_array();
        rend.positionObjectInSceneWithRotateScale(cx, cy, z, degrees, scale);
        IP_Renderer.colorProgram.useProgram();
        // No color uniform is passed; the color comes only from the vertex data.
        IP_Renderer.colorProgram.setUniforms(rend.projectionViewMatrix);
        bindData(IP_Renderer.colorProgram);
        // Two vertices per stroke; with points_in_circle 0 nothing is drawn.
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, curr_points_ * 2);
    }


}

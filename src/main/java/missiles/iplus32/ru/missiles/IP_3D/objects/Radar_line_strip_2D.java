/*
 * Draws either a straight segment between two scene points or a small diamond-shaped glow, both
 * through the shared color shader. Each draw call first stores alpha and color in fields, then
 * rebuilds the vertex array from them, resets the model transform to the origin, sets uniforms and
 * binds a fresh buffer. The fields _color, alpha and mass are shared between both draw paths, so
 * whichever ran last decides what VERTEX_DATA returns.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;

public class Radar_line_strip_2D extends Object_2D {
    private final static int POSITION_COMPONENT_COUNT = 2;
    private final static int COLOR_COMPONENT_COUNT = 4;
    private final static int STRIDE = (POSITION_COMPONENT_COUNT + COLOR_COMPONENT_COUNT) * 4;


    /**
     * Vertex count passed to GL_LINES: one segment.
     */
    int points_in_line = 2  ;
    /**
     * 24 floats to start with; init_array writes only its first 12, the two vertices of the
     * segment.
     */
    float[] mass = new float[2 * 2 * 6];

    /*colors*/
    float[] _color = {1, 1, 0, 1f};

    /**
     * Arrays of any length other than 4 are ignored. Values are copied into the existing array, so
     * references returned by get_color see the change.
     */
    public void set_color(float[] arr) {
        if (arr.length != _color.length) return;
        for (int i = 0; i < _color.length; i++) _color[i] = arr[i];
    }

    public void set_color(int _color_) {
        // Each ARGB channel is scaled to 0..1, e.g. 0xFF00FF00 gives {0, 1, 0, 1}.
        set_color(new float[]{Color.red(_color_) / 255f, Color.green(_color_) / 255f, Color.blue(_color_) / 255f, Color.alpha(_color_) / 255f});
    }

    /**
     * Returns the live array, so editing the result changes the color used by later draws.
     */
    public float[] get_color() {
        return _color;
    }



    /**
     * Overrides the color's own alpha in vertex data; set by each draw call before the array is
     * built.
     */
    private float alpha = 1f;




    /**
     * Six vertices of six floats fill the 36-float array: the center with alpha, then points at
     * radius/2 above, right, below and left with alpha 0, then the top again to close the fan. For
     * radius 2 at the origin the corners are (0,1), (1,0), (0,-1), (-1,0).
     */
    private void init_array_circle(float x, float y, float radius) {
        float[] mass_ = new float[36];
        float[] _color_ = get_color();

        int i = 0;
        //центр
        mass_[i ++] = x;
        mass_[i ++] = y;
        mass_[i ++] = _color_[0];
        mass_[i ++] = _color_[1];
        mass_[i ++] = _color_[2];
        mass_[i ++] = alpha;
        //первая вершина
        mass_[i ++] = x;
        mass_[i ++] =  y + radius / 2;
        mass_[i ++] =  _color_[0];
        mass_[i ++] =  _color_[1];
        mass_[i ++] =  _color_[2];
        mass_[i ++] = 0f;
        //вторая вершина
        mass_[i ++] =  x + radius / 2;
        mass_[i ++] =  y;
        mass_[i ++] =  _color_[0];
        mass_[i ++] = _color_[1];
        mass_[i ++] =  _color_[2];
        mass_[i ++] = 0f;
        //третья вершина
        mass_[i ++] = x;
        mass_[i ++] =  y - radius / 2;
        mass_[i ++] =  _color_[0];
        mass_[i ++] =  _color_[1];
        mass_[i ++] =  _color_[2];
        mass_[i ++] = 0f;
        //четвертая вершина
        mass_[i ++] = x - radius / 2;
        mass_[i ++] =  y;
        mass_[i ++] =  _color_[0];
        mass_[i ++] =  _color_[1];
        mass_[i ++] =  _color_[2];
        mass_[i ++] = 0f;
        //пятая вершина
        mass_[i ++] = x;
        mass_[i ++] =  y + radius / 2;
        mass_[i ++] = _color_[0];
        mass_[i ++] =  _color_[1];
        mass_[i ++] = _color_[2];
        mass_[i ++] = 0f;
        // From here VERTEX_DATA returns the diamond, and later init_array calls write into this
        // 36-float array.
        mass = mass_;
    }


    /**
     * Writes in place into whatever array mass holds; both endpoints share the same color and
     * alpha.
     */
    private void init_array(float x1, float y1, float x2, float y2) {
        float[] mass_ = mass;
        float[] _color_ = get_color();
        int i = 0;
        //первая вершина
        mass_[i ++] = x1;
        mass_[i ++] =  y1;
        mass_[i ++] =  _color_[0];
        mass_[i ++] =  _color_[1];
        mass_[i ++] =  _color_[2];
        mass_[i ++] =  alpha;
        //вторая вершина
        mass_[i ++] = x2;
        mass_[i ++] = y2;
        mass_[i ++] =  _color_[0];
        mass_[i ++] =  _color_[1];
        mass_[i ++] =  _color_[2];
        mass_[i ++] =  alpha ;
        mass = mass_;
    }







    /*результативный массив точек*/
    @Override
    protected float[] VERTEX_DATA() {
        return mass;
    }

    public Radar_line_strip_2D(Context context) {
        super();
    }

    public void bindData(ColorShaderProgram colorProgram) {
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
    public void draw(IP_Renderer rend, float x1, float y1, float x2, float y2, int color, float alpha) {
        // Must precede init_array, which reads alpha and the color.
        this.alpha = alpha;
        set_color(color);
        init_array(x1, y1, x2, y2);
        // Endpoints are already in scene coordinates, so the model transform is placed at the
        // origin with scale 1.
        rend.positionObjectInSceneWithRotateScale(0, 0, 0, 1f, 1f);

        IP_Renderer.colorProgram.useProgram();
        IP_Renderer.colorProgram.setUniforms(rend.projectionViewMatrix, 1f, get_color());
        bindData(IP_Renderer.colorProgram);

        // draw line
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, points_in_line);
    }





    /**
     * Same sequence as draw, but it builds the six-vertex diamond and passes alpha rather than 1f
     * to setUniforms.
     */
    public void draw_circle(IP_Renderer rend, float cx, float cy, float radius, int color, float alpha) {
        this.alpha = alpha;
        set_color(color);
        init_array_circle(cx, cy, radius);
        rend.positionObjectInSceneWithRotateScale(0, 0, 0, 1f, 1f);

        IP_Renderer.colorProgram.useProgram();
        IP_Renderer.colorProgram.setUniforms(rend.projectionViewMatrix, alpha, get_color());
        bindData(IP_Renderer.colorProgram);


        // Six vertices match the count written by init_array_circle.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 6);

    }



}

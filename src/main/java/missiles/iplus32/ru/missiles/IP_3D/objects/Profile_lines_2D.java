package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;
import missiles.iplus32.ru.missiles.Vector2D;

/**
 * Draws the given points as one open red line strip, in the order they are passed.
 */
public class Profile_lines_2D extends Object_2D{
    /*profile ramki*/
    private float tension_len=0; //текущее натяжение профиля
    /**
     * Upper bound for set_tension, so tension_len stays within 0..1.
     */
    private float max_tension_len=1; //максимально возможное натяжение
    private float[] v_data = null;  // массив векторов точек всех линий
    private final static int POSITION_COMPONENT_COUNT = 2;  //сколько элементов в массиве отвечает за позиции вершин
    private final static int COLOR_COMPONENT_COUNT = 3;     //сколько элементов в массиве отвечает за цвет
    private final static int STRIDE = (POSITION_COMPONENT_COUNT + COLOR_COMPONENT_COUNT) * 4;   //количество байт на позицию вершины и цвет

    /*получить точки*/
    @Override
    protected float[] VERTEX_DATA() {
        return v_data;
    }

    /*получение точек*/
    public Profile_lines_2D(Context context, Vector2D[] p) {
        super();
        create_vertex_data(p);
        // create_vertex_data must run first: v_data starts null and both calls read it.
        calc_rect(VERTEX_DATA());
        vertexArray = new VertexArray(VERTEX_DATA());                   //раскладываем точки в память OpenGL
    }



    /*получение точек*/
    public void create_vertex_data(Vector2D[] p){
        // Five floats per vertex: x, y, r, g, b. An empty p gives an empty array, and nothing is
        // drawn.
        v_data = new float[p.length * 5];   // массив x, y, цвета RGB вершины точки
        for(int i=0, c=0; i<p.length; i++){
            v_data[c++] = p[i].x();         //x
            v_data[c++] = p[i].y();         //y
            v_data[c++] = 1;                //красный
            v_data[c++] = 0;                //зеленый
            v_data[c++] = 0;                //синий
        }
    }


    /*готовим данные для отрисовки точек*/
    public void bindData(ColorShaderProgram colorProgram) {

        // Rebuilt from v_data on each draw, so points from a later create_vertex_data show on the
        // next frame.
        vertexArray = new VertexArray(VERTEX_DATA());

        vertexArray.setVertexAttribPointer(0,
                colorProgram.getPositionAttributeLocation(),
                POSITION_COMPONENT_COUNT,
                STRIDE);

        // Color starts at float offset 2. Stride is (2 + 3) * 4 = 20 bytes.
        vertexArray.setVertexAttribPointer(POSITION_COMPONENT_COUNT,
                colorProgram.getColorAttributeLocation(),
                COLOR_COMPONENT_COUNT,
                STRIDE);
    }


    // установить натяжение ramki
    public void set_tension(float len){
        // Zero or negative gives 0; above max gives max, e.g. 1.5 gives 1.
        if(len <= 0) tension_len = 0;
        if(len > 0) tension_len = (len > max_tension_len) ? max_tension_len : len;
    }


    /*draw*/
    @Override
    public void draw(IP_Renderer rend, float x, float y, float z, float degrees, float scale) {
        // позиция на экране
        rend.positionObjectInSceneWithRotateScale(x,y,z,degrees,scale);

        IP_Renderer.colorProgram.useProgram();
        IP_Renderer.colorProgram.setUniforms(rend.projectionViewMatrix);
        bindData(IP_Renderer.colorProgram);

        // Vertex count is floats / 5, e.g. 15 floats give 3 points.
        int points_in_all_lines = v_data.length / 5;
        // draw lines
        GLES20.glDrawArrays(GLES20.GL_LINE_STRIP, 0, points_in_all_lines);
    }
}

/*
 * Builds and draws an HSV colour picker with OpenGL ES 2.0: a disc of the selected colour, a ring
 * of every hue, a triangle running from the pure hue to white and black, a marker aimed at the
 * current hue, and a white dot for the chosen saturation and value. init_array fills one
 * interleaved float array of x, y, r, g, b vertices. set_hsv reruns it only when the requested
 * colour differs from _HSV. draw_dialog calls set_hsv, then bindData wraps the array in a
 * VertexArray, and three glDrawArrays calls draw the fan, triangle and point ranges. Points use
 * sin for x and cos for y, so hue 0 lies on +y and hue 90 on +x.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.ColorShaderProgram;
import missiles.iplus32.ru.missiles.Vector2D;

//класс для окна выбора цвета
public class ColorDialog_2D extends Object_2D
{
    private static final int POSITION_COMPONENT_COUNT = 2;
    private static final int COLOR_COMPONENT_COUNT = 3;
    /**
     * Byte distance between vertices: (2 position + 3 colour) floats of 4 bytes each = 20.
     */
    private static final int STRIDE = (POSITION_COMPONENT_COUNT
            + COLOR_COMPONENT_COUNT) * 4;

    /**
     * The ring spans radii 0.7 to 0.9, and the inner disc uses their midpoint, 0.8, so the disc
     * edge sits in the middle of the ring.
     */
    public static final float radius_in = 0.7f, radius_out = 0.9f; //радиусы внутреннего и внешнего радиусов

    /**
     * Triangle corners use 0.7, the ring's inner radius, so they touch the inner edge of the ring.
     */
    public static final float radius_tiangle_in = 0.7f, radius_tiangle_out = 0.7f; //радиусы внутреннего и внешнего радиусов для треугольника внутри круга

    /**
     * 108 segments give 360/108 ≈ 3.33° per step, and each segment costs 6 vertices.
     */
    int kolvo_circle_points = 108; //на сколько частей разбить круг
    int kolvo_circle_inside_points = 16; //на сколько частей разбить внутренний круг

    float[] _HSV = {360.0f, 1.0f, 1.0f}; //текущее значение выбранного цвета, отмечается белой точкой внутри треугольника


    // массив с данными треугольников и точек
    //1 точка внутри - круг чистого цвета
    //кольцо - переход всех цветов
    //маленький треугольник - переход от цвета к белому к черному
    //маркер текущего цвета на кольце и точка выбранного цвета
    float[] mass = new float[(kolvo_circle_inside_points+2)*5+kolvo_circle_points*5*2*3+15+15+5];

    /**
     * Returns mass itself, so each bindData sees the latest init_array output. Its size is 673
     * vertices, or 3365 floats: 18 disc, 648 ring, 3 triangle, 3 marker and 1 dot vertex. mass is
     * sized from the two kolvo fields, which works only because they are declared, and so
     * initialised, before it.
     */
    @Override
    protected float [] VERTEX_DATA() {
        return mass;
    }

    public ColorDialog_2D(Context context)
    {
        // The array must be filled here: if the first hsv drawn equals the initial {360,1,1},
        // set_hsv skips init_array.
        init_array();
    }

    private void set_hsv(float[] hsv) {
        // Exact float comparison; hsv needs at least 3 elements. The values are copied, so later
        // edits to the caller's array take effect only on the next call.
        if (hsv[0] != _HSV[0] || hsv[1] != _HSV[1] || hsv[2] != _HSV[2]) { //если изменилось значение цвета, то заного расчитываем массив для opengl
            for (int i = 0; i < 3; i++) _HSV[i] = hsv[i];
            init_array();
        }
    }

    //заполнение массива для opengl вершинами и цветами
    private void init_array()
    {
        // Template with saturation 1 and value 1; the ring loop overwrites only the hue, and the
        // triangle code later overwrites all three.
        float[] color_c = {0.0f, 1.0f, 1.0f};

        // текущий выбранный цвет
        float[] current_color_array = color_to_color_array(Color.HSVToColor(_HSV));

        int i = 0;
        // Vertex 0 is the fan centre at the origin, in the selected colour.
        mass[i++] = 0; mass[i++] = 0; mass[i++] = current_color_array[0]; mass[i++] = current_color_array[1]; mass[i++] = current_color_array[2];

        //круг внутри, радиусом по середине цветного кольца
        for (i = 0; i <= kolvo_circle_inside_points; ++i) {
            // i runs 0..16 inclusive, 17 rim points 22.5° apart. i = 16 gives 360°, repeating the
            // first point so the fan closes.
            float at_degree = (float)i / kolvo_circle_inside_points * 360; //текущий угол в градусах
            float x = (float)Math.sin(Math.toRadians(at_degree))*((radius_in + radius_out) / 2);
            float y = (float)Math.cos(Math.toRadians(at_degree))*((radius_in + radius_out) / 2);

            // The +5 skips the centre vertex, so rim vertex i occupies floats 5(i+1) to 5(i+1)+4,
            // ending at float 89.
            int k = i * 5 + 5; //стартовый элемент массива
            mass[k++] = x;  mass[k++] = y; mass[k++] = current_color_array[0]; mass[k++] = current_color_array[1]; mass[k++] = current_color_array[2];
        }

        //кольцо цветное
        i = kolvo_circle_inside_points+2;
        // The ring starts at vertex 18, float 90, right after the disc.
        for (int j = 0; j < kolvo_circle_points; ++j) {
            float _current_hsv_at_degree = (float)j/kolvo_circle_points * 360; //текущий цвет в градусах

            int _next_j = j+1;
            // For j = 107 the next angle is 360°, the same position as 0°, which closes the ring.
            float _next_hsv_at_degree = (float)_next_j/kolvo_circle_points * 360; //следующий цвет в градусах

            color_c[0] = _current_hsv_at_degree; //ставим текущий цвет
            float[] current_color = color_to_color_array(Color.HSVToColor(color_c));

            color_c[0] = _next_hsv_at_degree; //ставим следующий цвет
            float[] next_color = color_to_color_array(Color.HSVToColor(color_c));

            // Example: hue 120 gives outer corner (0.9·sin120, 0.9·cos120) ≈ (0.779, −0.45).
            float x1 = (float)Math.sin(Math.toRadians(_current_hsv_at_degree))*(radius_out);
            float y1 = (float)Math.cos(Math.toRadians(_current_hsv_at_degree))*(radius_out);

            float x1_in = (float)Math.sin(Math.toRadians(_current_hsv_at_degree))*(radius_in);
            float y1_in = (float)Math.cos(Math.toRadians(_current_hsv_at_degree))*(radius_in);

            float x2 = (float)Math.sin(Math.toRadians(_next_hsv_at_degree))*(radius_in);
            float y2 = (float)Math.cos(Math.toRadians(_next_hsv_at_degree))*(radius_in);

            float x2_out = (float)Math.sin(Math.toRadians(_next_hsv_at_degree))*(radius_out);
            float y2_out = (float)Math.cos(Math.toRadians(_next_hsv_at_degree))*(radius_out);

                    //1ый треугольник (градиенты всякие)
            int k = i * 5;
            // First triangle: outer and inner corners at this hue, then the inner corner at the
            // next hue. Vertex colours follow hue, so GL interpolates a gradient across the
            // segment.
            mass[k++] = x1;  mass[k++] = y1; mass[k++] = current_color[0]; mass[k++] = current_color[1]; mass[k++] = current_color[2];
            mass[k++] = x1_in; mass[k++] = y1_in; mass[k++] = current_color[0]; mass[k++] = current_color[1]; mass[k++] = current_color[2];
            mass[k++] = x2; mass[k++] = y2; mass[k++] = next_color[0]; mass[k++] = next_color[1]; mass[k++] = next_color[2];
                    //2ой треугольник
            mass[k++] = x2; mass[k++] = y2; mass[k++] = next_color[0]; mass[k++] = next_color[1]; mass[k++] = next_color[2];
            // Second triangle: inner and outer corners at the next hue, back to the outer corner
            // here. Together they make one quad.
            mass[k++] = x2_out; mass[k++] = y2_out; mass[k++] = next_color[0]; mass[k++] = next_color[1]; mass[k++] = next_color[2];
            mass[k++] = x1;  mass[k++] = y1; mass[k++] = current_color[0]; mass[k++] = current_color[1]; mass[k++] = current_color[2];

            // Advance 6 vertices per segment; after the loop i = 18 + 648 = 666, so the triangle
            // begins at float 3330.
            i+=6;
        }

        //треугольник с цветами внутри
        //вычисляем цвета для 3х вершин треугольника
        int __i = i * 5;
        // Switch color_c from the ring template to the current selection.
        for (int i1 = 0; i1 < 3; ++i1) color_c[i1] = _HSV[i1];

        float[] color_1 = {color_c[0], color_c[1], color_c[2]};
        float[] color_2 = {color_c[0], color_c[1], color_c[2]};
        float[] color_3 = {color_c[0], color_c[1], color_c[2]};

        // Corner 1 is the pure hue (S=1, V=1), corner 2 white (S=0, V=1), corner 3 black (V=0);
        // the hue is kept from _HSV.
        color_1[1] = 1; color_1[2] = 1; int color_1_i = Color.HSVToColor(color_1);
        color_2[1] = 0; color_2[2] = 1; int color_2_i = Color.HSVToColor(color_2);
        color_3[1] = 1; color_3[2] = 0; int color_3_i = Color.HSVToColor(color_3);

        float[] float_color_1 = color_to_color_array(color_1_i);
        float[] float_color_2 = color_to_color_array(color_2_i);
        float[] float_color_3 = color_to_color_array(color_3_i);

        // Corners sit at hue, hue+120 and hue+240, so the triangle turns with the hue and its pure
        // corner faces that hue on the ring. Example: hue 300 gives 300, 60, 180.
        float hsv_color_1 = color_c[0];
        float hsv_color_2 = (color_c[0]+120)%360;
        float hsv_color_3 = (color_c[0]+240)%360; //углы вершин треугольника
        float prerasitat = 1.0f;
        float x1 = (float)Math.sin(Math.toRadians(hsv_color_1))*(radius_tiangle_in*prerasitat);
        float y1 = (float)Math.cos(Math.toRadians(hsv_color_1))*(radius_tiangle_in*prerasitat);
        float x2 = (float)Math.sin(Math.toRadians(hsv_color_2))*(radius_tiangle_in*prerasitat);
        float y2 = (float)Math.cos(Math.toRadians(hsv_color_2))*(radius_tiangle_in*prerasitat);
        float x3 = (float)Math.sin(Math.toRadians(hsv_color_3))*(radius_tiangle_in*prerasitat);
        float y3 = (float)Math.cos(Math.toRadians(hsv_color_3))*(radius_tiangle_in*prerasitat);

        mass[__i++] = x1; mass[__i++] = y1; mass[__i++] = float_color_1[0]; mass[__i++] = float_color_1[1]; mass[__i++] = float_color_1[2];
        mass[__i++] = x2; mass[__i++] = y2; mass[__i++] = float_color_2[0]; mass[__i++] = float_color_2[1]; mass[__i++] = float_color_2[2];
        mass[__i++] = x3; mass[__i++] = y3; mass[__i++] = float_color_3[0]; mass[__i++] = float_color_3[1]; mass[__i++] = float_color_3[2];

        //маркер выбранного цвета на кольце - треугольник, направленный на текущий цвет
        PointF ring_point = new PointF(
                (float)Math.sin(Math.toRadians(color_c[0]))*radius_out,
                (float)Math.cos(Math.toRadians(color_c[0]))*radius_out);
        // Marker base points lie 5° either side of the hue at radius 1.0, and the tip is at 0.9,
        // the ring's outer edge, so the marker points inward. Example: hue 0 gives tip (0, 0.9)
        // and base ≈ (±0.087, 0.996).
        PointF ring_point_left = new PointF(
                (float)Math.sin(Math.toRadians((color_c[0]+360+5)%360))*1.0f,
                (float)Math.cos(Math.toRadians((color_c[0]+360+5)%360))*1.0f);
        PointF ring_point_right = new PointF(
                (float)Math.sin(Math.toRadians((color_c[0]+360-5)%360))*1.0f,
                (float)Math.cos(Math.toRadians((color_c[0]+360-5)%360))*1.0f);

        // The marker is filled with the pure hue.
        mass[__i++] = ring_point.x; mass[__i++] = ring_point.y; mass[__i++] = float_color_1[0]; mass[__i++] = float_color_1[1]; mass[__i++] = float_color_1[2];
        mass[__i++] = ring_point_left.x; mass[__i++] = ring_point_left.y; mass[__i++] = float_color_1[0]; mass[__i++] = float_color_1[1]; mass[__i++] = float_color_1[2];
        mass[__i++] = ring_point_right.x; mass[__i++] = ring_point_right.y; mass[__i++] = float_color_1[0]; mass[__i++] = float_color_1[1]; mass[__i++] = float_color_1[2];

        //текущая точка выбора: насыщенность вдоль стороны от белой вершины к цветной, затем яркость к черной вершине
        PointF yarkost_point = new PointF(x2 + (x1-x2)*_HSV[1], y2 + (y1-y2)*_HSV[1]);

        new Vector2D(0,0).minus(new Vector2D(x2,y2).multiply(_HSV[1])).minus(new Vector2D(x3,y3).multiply(_HSV[2]));

        // Pulls the point toward the black corner by value. Example: hue 0, S = V = 0.5, with
        // corners (0,0.7), (0.606,−0.35), (−0.606,−0.35): step one gives (0.303, 0.175), step two
        // gives (−0.152, −0.088). S=1, V=1 lands exactly on the pure corner.
        yarkost_point.x = x3 + (yarkost_point.x - x3)*_HSV[2];
        yarkost_point.y = y3 + (yarkost_point.y - y3)*_HSV[2];

        mass[__i++] = yarkost_point.x; mass[__i++] = yarkost_point.y;
        // The dot is always white. The last write does not increment and fills float 3364, the
        // final slot.
        mass[__i++] = 1.0f;mass[__i++] = 1.0f;mass[__i] = 1.0f;
    }

    /**
     * A new VertexArray is built from mass on every call. Colour data starts after the two
     * position floats of each 20-byte vertex.
     */
    public void bindData(ColorShaderProgram colorProgram) {
        // Bind the vertex data to the shader parameters
        vertexArray = new VertexArray(VERTEX_DATA());
        vertexArray.setVertexAttribPointer(
                0, colorProgram.getPositionAttributeLocation(),
                POSITION_COMPONENT_COUNT, STRIDE);
        vertexArray.setVertexAttribPointer(
                POSITION_COMPONENT_COUNT,
                colorProgram.getColorAttributeLocation(),
                COLOR_COMPONENT_COUNT, STRIDE);
    }

    /**
     * set_hsv must run before bindData so the uploaded array matches hsv.
     */
    public void draw_dialog(IP_Renderer renderer, float x, float y, float z, float angle, float scale, float[] hsv)
    {
        set_hsv(hsv); //задаем цвет
        renderer.positionObjectInSceneWithRotateScale(x, y, z, angle, scale);
        IP_Renderer.colorProgram.useProgram();
        IP_Renderer.colorProgram.setUniforms(renderer.projectionViewMatrix);
        bindData(IP_Renderer.colorProgram);
        // 18 vertices: the centre plus 17 rim points.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, kolvo_circle_inside_points + 2); //внутренний круг
        // Starts at vertex 18 and draws 654 = 648 ring + 3 triangle + 3 marker vertices as
        // triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, kolvo_circle_inside_points + 2, kolvo_circle_points*2*3 + 3 + 3);
        // Vertex 672, the selected-colour dot, is drawn as a single point.
        GLES20.glDrawArrays(GLES20.GL_POINTS, kolvo_circle_inside_points + 2 + kolvo_circle_points*2*3 + 3 + 3, 1);
    }

}

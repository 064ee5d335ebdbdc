/*
 * Draws text as a row of textured quads cut from one glyph texture. Each character of _abc owns
 * the rectangle at the same index in _abc_cells. The constructor turns every rectangle into a
 * six-vertex fan in its own VertexArray and records its drawn width in simbols_width. draw
 * measures a string with those widths, shifts the start for the alignment, and for each known
 * character sets the model matrix through the renderer, binds that character's buffer and issues
 * one draw call. get_len_float repeats the width formula statically, so text can be measured
 * without an instance.
 */
package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;

import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.TextureShaderProgram;
import missiles.iplus32.ru.missiles.R;

public class ABC_float_2D extends Object_2D{

    /**
     * Uppercased here, and draw and get_len_float uppercase their input too, so lower-case text
     * matches; a character's position in this string is its index into _abc_cells, vertexArray and
     * simbols_width.
     */
    public static String _abc = " 1234567890!@#$%^&*()-_+=\\/'.,[]{}<>?:qwertyuiopasdfghjklzxcvbnmйцукенгшщзхъфывапролджэячсмитьбю".toUpperCase();

    /**
     * Texture-coordinate rectangles, one per _abc character in the same order; VERTEX_DATA uses
     * them as u, v corners and scales every glyph to the same drawn height, whatever a rectangle's
     * height here.
     */
    public static RectF[] _abc_cells =
            {
                    new RectF(0.0f, 0.0f, 0.017089f, 0.25f),
                    new RectF(0.0170898f, 0.0f, 0.0290527f, 0.25f),
                    new RectF(0.0305176f, 0.0f, 0.0512695f, 0.25f),
                    new RectF(0.0529785f, 0.0f, 0.0788574f, 0.25f),
                    new RectF(0.0805664f, 0.0f, 0.109619f, 0.25f),
                    new RectF(0.111328f, 0.0f, 0.138184f, 0.25f),
                    new RectF(0.139648f, 0.0f, 0.166504f, 0.25f),
                    new RectF(0.167969f, 0.0f, 0.194092f, 0.25f),
                    new RectF(0.195801f, 0.0f, 0.222412f, 0.25f),
                    new RectF(0.224121f, 0.0f, 0.251221f, 0.25f),
                    new RectF(0.252686f, 0.0f, 0.278564f, 0.25f),
                    new RectF(0.280029f, 0.0f, 0.285645f, 0.25f),
                    new RectF(0.287109f, 0.0f, 0.311279f, 0.25f),
                    new RectF(0.312744f, 0.0f, 0.328125f, 0.25f),
                    new RectF(0.329834f, 0.0f, 0.358154f, 0.25f),
                    new RectF(0.360107f, 0.0f, 0.388672f, 0.25f),
                    new RectF(0.390625f, 0.0f, 0.401367f, 0.25f),
                    new RectF(0.403076f, 0.0f, 0.431152f, 0.25f),
                    new RectF(0.432617f, 0.0f, 0.44458f, 0.25f),
                    new RectF(0.446289f, 0.0f, 0.452148f, 0.25f),
                    new RectF(0.453613f, 0.0f, 0.459473f, 0.25f),
                    new RectF(0.460938f, 0.0f, 0.473145f, 0.25f),
                    new RectF(0.474854f, 0.0f, 0.488281f, 0.25f),
                    new RectF(0.489746f, 0.0f, 0.503662f, 0.25f),
                    new RectF(0.505371f, 0.0f, 0.515137f, 0.25f),
                    new RectF(0.516846f, 0.0f, 0.541748f, 0.25f),
                    new RectF(0.543457f, 0.0f, 0.568359f, 0.25f),
                    new RectF(0.569824f, 0.0f, 0.575195f, 0.25f),
                    new RectF(0.57666f, 0.0f, 0.582764f, 0.25f),
                    new RectF(0.584473f, 0.0f, 0.589844f, 0.25f),
                    new RectF(0.591309f, 0.0f, 0.600342f, 0.25f),
                    new RectF(0.601807f, 0.0f, 0.61084f, 0.25f),
                    new RectF(0.612549f, 0.0f, 0.622803f, 0.25f),
                    new RectF(0.624512f, 0.0f, 0.63501f, 0.25f),
                    new RectF(0.636963f, 0.0f, 0.653076f, 0.25f),
                    new RectF(0.654785f, 0.0f, 0.67041f, 0.25f),
                    new RectF(0.672119f, 0.0f, 0.699463f, 0.25f),
                    new RectF(0.7006836f, 0.0f, 0.7080078f, 0.25f),

                    new RectF(0.000732422f, 0.25f, 0.0283203f, 0.5f),
                    new RectF(0.0302734f, 0.25f, 0.0600586f, 0.5f),
                    new RectF(0.0617676f, 0.25f, 0.0878906f, 0.5f),
                    new RectF(0.0895996f, 0.25f, 0.115723f, 0.5f),
                    new RectF(0.117432f, 0.25f, 0.143799f, 0.5f),
                    new RectF(0.145752f, 0.25f, 0.171143f, 0.5f),
                    new RectF(0.172607f, 0.25f, 0.199219f, 0.5f),
                    new RectF(0.200928f, 0.25f, 0.206787f, 0.5f),
                    new RectF(0.208496f, 0.25f, 0.234619f, 0.5f),
                    new RectF(0.236328f, 0.25f, 0.263428f, 0.5f),
                    new RectF(0.265381f, 0.25f, 0.290283f, 0.5f),
                    new RectF(0.291992f, 0.25f, 0.320312f, 0.5f),
                    new RectF(0.321777f, 0.25f, 0.348145f, 0.5f),
                    new RectF(0.349609f, 0.25f, 0.375244f, 0.5f),
                    new RectF(0.376709f, 0.25f, 0.40332f, 0.5f),
                    new RectF(0.404785f, 0.25f, 0.431396f, 0.5f),
                    new RectF(0.433105f, 0.25f, 0.458984f, 0.5f),
                    new RectF(0.460449f, 0.25f, 0.488281f, 0.5f),
                    new RectF(0.488525f, 0.25f, 0.514648f, 0.5f),
                    new RectF(0.516357f, 0.25f, 0.545166f, 0.5f),
                    new RectF(0.546875f, 0.25f, 0.572754f, 0.5f),
                    new RectF(0.574463f, 0.25f, 0.601074f, 0.5f),
                    new RectF(0.602783f, 0.25f, 0.628174f, 0.5f),
                    new RectF(0.629883f, 0.25f, 0.656738f, 0.5f),
                    new RectF(0.658447f, 0.25f, 0.68457f, 0.5f),
                    new RectF(0.686035f, 0.25f, 0.713623f, 0.5f),
                    new RectF(0.000732422f, 0.5f, 0.0268555f, 0.75f),
                    new RectF(0.0283203f, 0.5f, 0.0559082f, 0.75f),
                    new RectF(0.0576172f, 0.5f, 0.0847168f, 0.75f),
                    new RectF(0.0861816f, 0.5f, 0.112549f, 0.75f),
                    new RectF(0.114258f, 0.5f, 0.140381f, 0.75f),
                    new RectF(0.14209f, 0.5f, 0.168701f, 0.75f),
                    new RectF(0.170166f, 0.5f, 0.196289f, 0.75f),
                    new RectF(0.197754f, 0.5f, 0.223877f, 0.75f),
                    new RectF(0.225586f, 0.5f, 0.254395f, 0.75f),
                    new RectF(0.256104f, 0.5f, 0.281982f, 0.75f),
                    new RectF(0.283936f, 0.5f, 0.309814f, 0.75f),
                    new RectF(0.311523f, 0.5f, 0.341064f, 0.75f),
                    new RectF(0.342529f, 0.5f, 0.371094f, 0.75f),
                    new RectF(0.372559f, 0.5f, 0.400391f, 0.75f),
                    new RectF(0.4021f, 0.5f, 0.428955f, 0.75f),
                    new RectF(0.430908f, 0.5f, 0.455811f, 0.75f),
                    new RectF(0.457275f, 0.5f, 0.483887f, 0.75f),
                    new RectF(0.485596f, 0.5f, 0.512695f, 0.75f),
                    new RectF(0.514404f, 0.5f, 0.540527f, 0.75f),
                    new RectF(0.542236f, 0.5f, 0.568848f, 0.75f),
                    new RectF(0.570557f, 0.5f, 0.599609f, 0.75f),
                    new RectF(0.601318f, 0.5f, 0.63208f, 0.75f),
                    new RectF(0.633789f, 0.5f, 0.659912f, 0.75f),
                    new RectF(0.661621f, 0.5f, 0.687744f, 0.75f),
                    new RectF(0.689453f, 0.5f, 0.716553f, 0.75f),
                    new RectF(0.718262f, 0.5f, 0.744873f, 0.75f),
                    new RectF(0.746338f, 0.5f, 0.773926f, 0.75f),
                    new RectF(0.775391f, 0.5f, 0.801514f, 0.75f),
                    new RectF(0.802979f, 0.5f, 0.829346f, 0.75f),
                    new RectF(0.831055f, 0.5f, 0.858154f, 0.75f),
                    new RectF(0.859863f, 0.5f, 0.886963f, 0.75f),
                    new RectF(0.888428f, 0.5f, 0.915527f, 0.75f)
            };

    /**
     * Sums the same width VERTEX_DATA stores, before any scale: width/2 × 8 (4096/512) ×
     * 0.4/(height/2), doubled. For a cell 0.017089 wide and 0.25 high that is 0.068356 × 3.2 × 2 ≈
     * 0.4375. Characters outside _abc add nothing, and a null text throws.
     */
    public static float get_len_float( String _text ){
        _text = _text.toUpperCase();
        float len = 0;
        for( int i = 0; i < _text.length(); i++){
            int index = _abc.indexOf(_text.charAt( i ) );
            if(index >= 0)
            len += ( _abc_cells[index].width()/2f*4096f/512f
                *(0.4f/(_abc_cells[index].height()/2f))*2);
        }
        return len;
    }

    /**
     * _abc_cells needs an entry for every index of _abc, since VERTEX_DATA(i) reads cell i;
     * simbols_width must exist before the loop because VERTEX_DATA fills it as a side effect.
     */
    public ABC_float_2D(Context context) {

        // Для всех элементов формируем массив и заносим в буфер
        vertexArray = new VertexArray[_abc.length()];
        simbols_width = new float[_abc.length()];

        for( int i = 0; i < _abc.length(); i++) {

            float[] VERTEX_DATA = VERTEX_DATA( i );
            vertexArray[i] = new VertexArray( VERTEX_DATA );

        }

        // READ Texture
        load_texture( R.drawable.abc_float, context );

    }
    /**
     * Returns null: the geometry comes from the per-character overload below, one buffer per
     * glyph, not from one shared array.
     */
    @Override
    protected float[] VERTEX_DATA() {

        return null;

    }
    /**
     * Builds the fan for glyph _id as six vertices of (x, y, u, v): the centre first, then four
     * corners, with the first corner repeated to close the fan. Lower corners take cell.bottom,
     * the larger v, and upper corners take cell.top.
     */
    protected float[] VERTEX_DATA( int _id) {

        RectF cell_item = _abc_cells[ _id ];
        float h_len = _abc_cells[ _id ].width()/2f*4096f/512f;
        float v_len = _abc_cells[ _id ].height()/2f;

        // u rescales the half-height to 0.4, so every glyph is 0.8 units tall; the half-width gets
        // the same factor, which keeps the cell's proportions. For a 0.25-high cell, u = 0.4/0.125
        // = 3.2.
        float u = 0.4f/v_len;
        h_len *= u;
        v_len *= u;
        // The full width, which draw later uses to advance x from one glyph to the next.
        simbols_width[_id] = h_len*2;

        // Веер треугольников: центр и четыре угла символа
        return new float[]
                {

                        0, 0, (cell_item.left + cell_item.right)/2,      (cell_item.top + cell_item.bottom)/2,

                        - h_len, - v_len,   cell_item.left,     cell_item.bottom,
                        + h_len, - v_len,   cell_item.right,    cell_item.bottom,
                        + h_len, + v_len,   cell_item.right,    cell_item.top,
                        - h_len, + v_len,   cell_item.left,     cell_item.top,
                        - h_len, - v_len,   cell_item.left,     cell_item.bottom

                };

    }
    /**
     * One buffer per _abc index, filled in the constructor and bound per glyph by bindData.
     */
    protected VertexArray[] vertexArray = null;

    /**
     * Each vertex holds four floats, so the stride is 16 bytes; position starts at float offset 0
     * and texture coordinates at offset 2.
     */
    public void bindData(TextureShaderProgram textureProgram, int _id) {

        vertexArray[_id].setVertexAttribPointer(0, textureProgram.getPositionAttributeLocation(), 2, 16 );
        vertexArray[_id].setVertexAttribPointer(2, textureProgram.getTextureCoordinatesAttributeLocation(), 2, 16 );

    }
    /**
     * Drawn width of each glyph in model units before scale_x, indexed like _abc.
     */
    protected float[] simbols_width = null;


    /**
     * align 0 centres the text on x, a positive align ends it at x, and a negative align starts it
     * at x. angle turns each glyph about its own centre, but glyphs still advance along the x axis
     * only, so the row itself stays horizontal.
     */
    public void draw(IP_Renderer renderer, float x, float y, float angle, float scale_x, float scale_y, String text, float light_level, int align, float[] color) {

        // Считаем длину строки
        text = text.toUpperCase();

        int temp;
        float len = 0f;
        for (int i = 0; i < text.length(); i++) {

            temp =  _abc.indexOf ( text.substring( i, i+1 ) );

            // A character missing from _abc takes no width here and is also skipped when drawing.
            if( temp > -1)len += simbols_width[temp];

        }                       // for

        // Example: a single space (width about 0.4375) with scale_x 1 and align 0 moves x to
        // -0.21875; the loop below then adds half the width, which puts the glyph's centre back at
        // the original x.
        len *= scale_x;
        if( align == 0 )x = x-len/2f;
        else if( align > 0 )x = x-len;
        else if( align < 0 )x = x;


        for( int i = 0; i < text.length(); i++){

            int temp_index = _abc.indexOf( text.substring( i, i+1 ) );

            if( temp_index >= 0)
            {

                // Adding half a width before positioning and half after puts each glyph's centre
                // in the middle of its slot, because its fan is built around (0, 0).
                x += simbols_width [temp_index] /2f * scale_x;

                renderer.positionObjectInSceneWithRotateScale( x, y, angle, scale_x, scale_y );
                x += simbols_width [temp_index] /2f * scale_x;

                // Рисуем символ
                IP_Renderer.textureProgram.useProgram();
                // The program and uniforms are set again for every glyph because the call above
                // has just rebuilt projectionViewMatrix for this glyph's position.
                IP_Renderer.textureProgram.setUniforms(renderer.projectionViewMatrix, texture_id, light_level, color, new PointF( 0, 0 ) );
                bindData( IP_Renderer.textureProgram, temp_index );
                // Six vertices give four triangles: the centre joined to each pair of neighbouring
                // corners.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 6);

            }                       // if

        }                       // for



    }                       // draw

}

package missiles.iplus32.ru.missiles.IP_3D.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import missiles.iplus32.ru.missiles.IP_3D.Constants;
import missiles.iplus32.ru.missiles.IP_3D.IP_Renderer;
import missiles.iplus32.ru.missiles.IP_3D.data.VertexArray;
import missiles.iplus32.ru.missiles.IP_3D.programs.TextureShaderProgram;

/**
 * Base of every 2D object: a textured quad of size by size, one cell of a grid sprite sheet,
 * shifted by the anchor, drawn as a six-vertex fan of x, y, s, t.
 */
public class Object_2D {

    private static final String TAG = "iplus32";
    public static final int BYTES_PER_FLOAT = Constants.BYTES_PER_FLOAT;
    private static final int STRIDE = 4 * BYTES_PER_FLOAT;

    private final PointF size;
    private final PointF grid;
    private final PointF anchor;

    /**
     * Built on first bindData from VERTEX_DATA() unless a subclass sets it, since subclass data is
     * often not ready while this constructor runs.
     */
    protected VertexArray vertexArray = null;
    protected int texture_id = 0;

    public Object_2D() {
        this(new PointF(1f, 1f));
    }

    public Object_2D(PointF size) {
        this(size, new PointF(1f, 1f));
    }

    public Object_2D(PointF size, PointF grid) {
        this(size, grid, new PointF(0f, 0f));
    }

    public Object_2D(PointF size, PointF grid, PointF anchor) {
        this.size = size;
        this.grid = grid;
        this.anchor = anchor;
    }

    /**
     * Centre, then the corners from bottom left counter-clockwise, then bottom left again. The
     * texture covers one grid cell with t = 0 at the top.
     */
    protected float[] VERTEX_DATA() {

        float l = -size.x / 2f + anchor.x, r = size.x / 2f + anchor.x;
        float b = -size.y / 2f + anchor.y, t = size.y / 2f + anchor.y;
        float s1 = 1f / grid.x, t1 = 1f / grid.y;
        return new float[] {
                // X, Y, S, T
                anchor.x, anchor.y, s1 / 2f, t1 / 2f,
                l, b, 0f, t1,
                r, b, s1, t1,
                r, t, s1, 0f,
                l, t, 0f, 0f,
                l, b, 0f, t1
        };

    }

    /**
     * Makes a GL texture with repeat wrapping from the drawable. An undecodable drawable is logged
     * and leaves texture_id at 0.
     */
    public void load_texture(int resource_id, Context context) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource_id, options);
        if (bitmap == null) {
            Log.e(TAG, "load_texture: cannot decode resource " + resource_id);
            return;
        }

        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        texture_id = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_id);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        bitmap.recycle();

    }

    /**
     * Objects without a texture have nothing to free.
     */
    public void free_texture() {

        if (texture_id == 0) return;
        GLES20.glDeleteTextures(1, new int[] {texture_id}, 0);
        texture_id = 0;

    }

    /**
     * ARGB int to {R, G, B, A} in 0..1.
     */
    public static float[] color_to_color_array(int color) {
        return new float[] {Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f};
    }

    /**
     * Bounds of the x, y of line data laid out as x, y, r, g, b per vertex; empty for no vertices.
     */
    RectF calc_rect(float[] vertex_data) {

        RectF rect = new RectF();
        for (int i = 0; i + 1 < vertex_data.length; i += 5) {
            if (i == 0) rect.set(vertex_data[0], vertex_data[1], vertex_data[0], vertex_data[1]);
            else rect.union(vertex_data[i], vertex_data[i + 1]);
        }
        return rect;

    }

    /**
     * Position at float 0 and texture coordinates at float 2 of each 16-byte vertex.
     */
    public void bindData(TextureShaderProgram textureProgram) {

        if (vertexArray == null) vertexArray = new VertexArray(VERTEX_DATA());
        vertexArray.setVertexAttribPointer(0, textureProgram.getPositionAttributeLocation(), 2, STRIDE);
        vertexArray.setVertexAttribPointer(2, textureProgram.getTextureCoordinatesAttributeLocation(), 2, STRIDE);

    }

    public void draw(IP_Renderer renderer, float x, float y, float angle, float scale_x, float scale_y) {
        draw(renderer, x, y, angle, scale_x, scale_y, 1f, TextureShaderProgram.NO_TINT, 0, 0);
    }

    public void draw(IP_Renderer renderer, float x, float y, float angle, float scale_x, float scale_y, float alpha) {
        draw(renderer, x, y, angle, scale_x, scale_y, alpha, TextureShaderProgram.NO_TINT, 0, 0);
    }

    public void draw(IP_Renderer renderer, float x, float y, float angle, float scale_x, float scale_y, float alpha, float[] color) {
        draw(renderer, x, y, angle, scale_x, scale_y, alpha, color, 0, 0);
    }

    public void draw(IP_Renderer renderer, float x, float y, float angle, float scale_x, float scale_y, float alpha, Point frame) {
        draw(renderer, x, y, angle, scale_x, scale_y, alpha, TextureShaderProgram.NO_TINT, frame.x, frame.y);
    }

    public void draw(IP_Renderer renderer, float x, float y, float angle, float scale_x, float scale_y, float alpha, int frame_x, int frame_y) {
        draw(renderer, x, y, angle, scale_x, scale_y, alpha, TextureShaderProgram.NO_TINT, frame_x, frame_y);
    }

    /**
     * color alpha is the tint strength (0 leaves the texture as is), alpha scales opacity. Frames
     * are 0-based grid cells; the offset is (frame_x / columns, frame_y / rows).
     */
    public void draw(IP_Renderer renderer, float x, float y, float angle, float scale_x, float scale_y, float alpha, float[] color, int frame_x, int frame_y) {

        renderer.positionObjectInSceneWithRotateScale(x, y, angle, scale_x, scale_y);
        IP_Renderer.textureProgram.useProgram();
        IP_Renderer.textureProgram.setUniforms(renderer.projectionViewMatrix, texture_id, alpha, color,
                new PointF(frame_x / grid.x, frame_y / grid.y));
        bindData(IP_Renderer.textureProgram);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 6);

    }
}

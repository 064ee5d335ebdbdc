package missiles.iplus32.ru.missiles.IP_3D.programs;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import java.util.Scanner;

/**
 * Builds a GL program from a vertex and a fragment shader kept in res/raw. A failed compile or
 * link is only logged.
 */
public abstract class ShaderProgram {

    private static final String TAG = "iplus32";
    /**
     * Colour alpha is the tint strength, so alpha 0 leaves the drawn colour as it is.
     */
    public static final float[] NO_TINT = {1f, 1f, 1f, 0f};

    protected final int program;

    protected ShaderProgram(Context context, int vertex_shader_id, int fragment_shader_id) {

        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, read(context, vertex_shader_id)));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, read(context, fragment_shader_id)));
        GLES20.glLinkProgram(program);

        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0)
            Log.e(TAG, getClass().getSimpleName() + ": link failed: " + GLES20.glGetProgramInfoLog(program));

    }

    public void useProgram() {
        GLES20.glUseProgram(program);
    }

    private static int compile(int type, String source) {

        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);

        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0)
            Log.e(TAG, "Shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
        return shader;

    }

    private static String read(Context context, int resource_id) {

        try (Scanner scanner = new Scanner(context.getResources().openRawResource(resource_id), "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }

    }
}

/*
 * Keeps vertex floats in a direct, native-order buffer, the form OpenGL ES reads client-side
 * vertex arrays from, and points shader attributes at slices of that buffer.
 */
package missiles.iplus32.ru.missiles.IP_3D.data;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import missiles.iplus32.ru.missiles.IP_3D.Constants;

public class VertexArray {

    private final FloatBuffer floatBuffer;

    public VertexArray( float[] vertexData) {

        floatBuffer = ByteBuffer.allocateDirect( vertexData.length * Constants.BYTES_PER_FLOAT )
                .order( ByteOrder.nativeOrder() )
                .asFloatBuffer()
                .put(vertexData);

    }

    /**
     * dataOffset counts floats and stride counts bytes; the position is set back to 0 afterwards,
     * so each call starts from a known state.
     */
    public void setVertexAttribPointer(int dataOffset, int attributeLocation, int componentCount, int stride) {

        ((Buffer) floatBuffer).position(dataOffset);
        GLES20.glVertexAttribPointer(attributeLocation, componentCount, GLES20.GL_FLOAT, false, stride, floatBuffer );
        GLES20.glEnableVertexAttribArray( attributeLocation );
        ((Buffer) floatBuffer).position( 0 );

    }
    public void updateBuffer( float[] vertexData, int start, int count  ){

        ((Buffer) floatBuffer).position( start );
        // Copies vertexData[start, start+count) to the same indices in the buffer, and throws if
        // that range runs past the buffer's end.
        floatBuffer.put( vertexData, start, count );
        ((Buffer) floatBuffer).position( 0 );

    }
}

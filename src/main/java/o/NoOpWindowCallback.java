/*
 * Holds OpenGL ES 2.0 state for drawing a textured full-screen quad. The constructor loads the
 * quad into a direct buffer and sets the texture matrix to identity. loadShader compiles shader
 * source, and checkGlError turns any pending GL error into an exception.
 */
package o;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class NoOpWindowCallback {
    // Full-screen quad, each vertex as x, y, z, u, v
    private static final float[] QUAD_VERTICES = {-1.0f, -1.0f, 0.0f, 0.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
    FloatBuffer vertexBuffer;
    int programHandle;
    int positionHandle;
    int textureCoordHandle;
    int mvpMatrixHandle;
    int texMatrixHandle;
    int textureId = -12345;
    int rotation = 0;
    float[] mvpMatrix = new float[16];
    float[] texMatrix = new float[16];

    public static void checkGlError(String str) {
        int glGetError = GLES20.glGetError();
        if (glGetError != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append(": glError ");
            sb.append(glGetError);
            throw new RuntimeException(sb.toString());
        }
    }

    public NoOpWindowCallback(int i) {
        // Each float takes 4 bytes, so the 20 floats need 80 bytes; direct memory in native order
        // lets GL read it as is.
        FloatBuffer buffer = ByteBuffer.allocateDirect(QUAD_VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer = buffer;
        ((Buffer) buffer.put(QUAD_VERTICES)).position(0);
        Matrix.setIdentityM(this.texMatrix, 0);
    }

    static int loadShader(int i, String str) {
        int glCreateShader = GLES20.glCreateShader(i);
        checkGlError("glCreateShader type=".concat(String.valueOf(i)));
        GLES20.glShaderSource(glCreateShader, str);
        GLES20.glCompileShader(glCreateShader);
        int[] iArr = new int[1];
        GLES20.glGetShaderiv(glCreateShader, 35713, iArr, 0);
        if (iArr[0] != 0) {
            return glCreateShader;
        }
        // A shader that failed to compile is deleted and 0 is returned, so callers must test for
        // 0.
        GLES20.glDeleteShader(glCreateShader);
        return 0;
    }
}

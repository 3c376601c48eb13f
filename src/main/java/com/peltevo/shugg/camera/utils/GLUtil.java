/*
 * Compiles and links GLSL programs from text read out of the app's assets under shader/, and
 * supplies the vertex data and draw call for a quad spanning clip space. init must run before
 * createProgram, since readShader reads through the stored context. createProgram reads both
 * sources, compiles each through loadShader and links them, logging under TAG and returning 0 at
 * any failed step. floatBuffer turns QUAD and QUAD_TEXTURE into buffers that drawQuad feeds to the
 * program's attributes.
 */
package com.peltevo.shugg.camera.utils;

import android.content.Context;
import android.opengl.GLES30;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * OpenGL ES helpers of the camera filters: shader programs built from the sources in assets/shader
 * (read through the context given to init), and the full-screen quad they draw.
 */
public class GLUtil {
    private static final String TAG = "GLUtil";
    /** Two triangles covering the screen, x y per corner. */
    public static final float[] QUAD = {-1, -1, 1, -1, -1, 1, 1, 1};
    /** The texture corner of each QUAD corner, s t. */
    public static final float[] QUAD_TEXTURE = {0, 0, 1, 0, 0, 1, 1, 1};
    /**
     * The application context, so the static field holds no activity; it stays null until init
     * runs.
     */
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Builds a program from two shader files of assets/shader; 0 when one does not compile or link. */
    public static int createProgram(String vertexFile, String fragmentFile) {
        int vertex = loadShader(GLES30.GL_VERTEX_SHADER, readShader(vertexFile));
        int fragment = loadShader(GLES30.GL_FRAGMENT_SHADER, readShader(fragmentFile));
        // loadShader has already deleted a failed shader and given 0, and glDeleteShader ignores
        // 0, so this frees only the shader that did compile.
        if (vertex == 0 || fragment == 0) {
            GLES30.glDeleteShader(vertex);
            GLES30.glDeleteShader(fragment);
            return 0;
        }
        int program = GLES30.glCreateProgram();
        GLES30.glAttachShader(program, vertex);
        GLES30.glAttachShader(program, fragment);
        GLES30.glLinkProgram(program);
        // Attached shaders are only flagged for deletion and are freed with the program, so the
        // program goes on working.
        GLES30.glDeleteShader(vertex);
        GLES30.glDeleteShader(fragment);
        int[] linked = new int[1];
        GLES30.glGetProgramiv(program, GLES30.GL_LINK_STATUS, linked, 0);
        if (linked[0] == 0) {
            Log.e(TAG, "link: " + GLES30.glGetProgramInfoLog(program));
            GLES30.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES30.glCreateShader(type);
        GLES30.glShaderSource(shader, source);
        GLES30.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "compile: " + GLES30.glGetShaderInfoLog(shader));
            GLES30.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static String readShader(String file) {
        try (InputStream in = sContext.getAssets().open("shader/" + file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // read gives -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset throws instead of giving 0, so the caller's 0 check
            // covers compile and link failures only.
            throw new IllegalStateException("shader " + file, e);
        }
    }

    public static FloatBuffer floatBuffer(float[] data) {
        // Four bytes per float, e.g. QUAD's 8 floats take 32 bytes; GL reads vertex arrays from
        // direct memory in the platform's byte order.
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at the end; rewinding to 0 makes the attribute start at the
        // first value.
        buffer.put(data).position(0);
        return buffer;
    }

    /** Draws the full-screen quad with the program's aPosition and aTexCoord attributes. */
    public static void drawQuad(int program, FloatBuffer position, FloatBuffer textureCoord) {
        int aPosition = GLES30.glGetAttribLocation(program, "aPosition");
        int aTexCoord = GLES30.glGetAttribLocation(program, "aTexCoord");
        GLES30.glEnableVertexAttribArray(aPosition);
        GLES30.glVertexAttribPointer(aPosition, 2, GLES30.GL_FLOAT, false, 0, position);
        GLES30.glEnableVertexAttribArray(aTexCoord);
        GLES30.glVertexAttribPointer(aTexCoord, 2, GLES30.GL_FLOAT, false, 0, textureCoord);
        // A strip of four corners draws triangles (0,1,2) and (1,2,3), so QUAD's order of
        // bottom-left, bottom-right, top-left, top-right fills the whole square.
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
        // Disabling the arrays again leaves no enabled attribute pointing at these buffers when
        // the next program draws.
        GLES30.glDisableVertexAttribArray(aPosition);
        GLES30.glDisableVertexAttribArray(aTexCoord);
    }
}

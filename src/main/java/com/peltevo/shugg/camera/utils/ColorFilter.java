package com.peltevo.shugg.camera.utils;

import android.opengl.GLES30;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

/**
 * Last pass of the camera picture: draws a texture to the screen through its matrix, with the colour
 * effect that COLOR_FLAG names: 0 the picture as it is, 2 the money check's negative picture (each
 * colour turned to its opposite, which makes watermarks, threads and fine print stand out).
 */
public class ColorFilter {
    public static int COLOR_FLAG = 0;

    private final FloatBuffer position = GLUtil.floatBuffer(GLUtil.QUAD);
    private final FloatBuffer textureCoord = GLUtil.floatBuffer(GLUtil.QUAD_TEXTURE);
    private float[] matrix = new float[16];
    private int[] textureId;
    private int program;
    private int width, height;

    public ColorFilter() {
        Matrix.setIdentityM(matrix, 0);
    }

    public void onSurfaceCreated() {
        program = GLUtil.createProgram("base.vert", "color.frag");
    }

    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float[] getMatrix() {
        return matrix;
    }

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    /** The texture to draw, in [0]. */
    public void setTextureId(int[] textureId) {
        this.textureId = textureId;
    }

    public void onDraw() {
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
        GLES30.glViewport(0, 0, width, height);
        GLES30.glUseProgram(program);
        GLES30.glUniformMatrix4fv(GLES30.glGetUniformLocation(program, "uMatrix"), 1, false, matrix, 0);
        GLES30.glUniform1i(GLES30.glGetUniformLocation(program, "uColorFlag"), COLOR_FLAG);
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureId[0]);
        GLES30.glUniform1i(GLES30.glGetUniformLocation(program, "uTexture"), 0);
        GLUtil.drawQuad(program, position, textureCoord);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
    }
}

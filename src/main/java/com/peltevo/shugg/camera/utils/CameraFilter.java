package com.peltevo.shugg.camera.utils;

import android.opengl.GLES11Ext;
import android.opengl.GLES30;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

/**
 * First pass of the camera picture: draws the camera's external (OES) texture into a texture of its
 * own framebuffer, the size of the view, for the next filter to sample. The back camera's sensor lies
 * a quarter turn from the portrait screen, so the picture is turned upright here; it is left upside
 * down, as it comes out of the camera's buffer, and ColorFilter's flipped matrix stands it up.
 */
public class CameraFilter {
    private final FloatBuffer position = GLUtil.floatBuffer(GLUtil.QUAD);
    private final FloatBuffer textureCoord = GLUtil.floatBuffer(GLUtil.QUAD_TEXTURE);
    private final float[] matrix = new float[16];
    private final int[] frameBuffer = new int[1];
    private final int[] outputTexture = new int[1];
    private int[] textureId;
    private int program;
    private int width, height;

    public CameraFilter() {
        Matrix.setRotateM(matrix, 0, 90, 0, 0, 1);
    }

    public void onSurfaceCreated() {
        program = GLUtil.createProgram("base.vert", "oes.frag");
    }

    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
        GLES30.glDeleteFramebuffers(1, frameBuffer, 0);
        GLES30.glDeleteTextures(1, outputTexture, 0);
        GLES30.glGenFramebuffers(1, frameBuffer, 0);
        GLES30.glGenTextures(1, outputTexture, 0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, outputTexture[0]);
        GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_RGBA, width, height, 0, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, null);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES30.glFramebufferTexture2D(GLES30.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT0, GLES30.GL_TEXTURE_2D, outputTexture[0], 0);
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
    }

    /** The camera's OES texture name, in [0]. */
    public void setTextureId(int[] textureId) {
        this.textureId = textureId;
    }

    public void onDraw() {
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES30.glViewport(0, 0, width, height);
        GLES30.glUseProgram(program);
        GLES30.glUniformMatrix4fv(GLES30.glGetUniformLocation(program, "uMatrix"), 1, false, matrix, 0);
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId[0]);
        GLES30.glUniform1i(GLES30.glGetUniformLocation(program, "uTexture"), 0);
        GLUtil.drawQuad(program, position, textureCoord);
        GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
    }

    /** The texture that onDraw fills, in [0]. */
    public int[] getOutputTextureId() {
        return outputTexture;
    }
}

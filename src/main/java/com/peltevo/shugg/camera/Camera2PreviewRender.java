/*
 * Draws camera frames through two filters on the GL thread. onSurfaceCreated generates a texture
 * name, wraps it in a SurfaceTexture, prepares both filters and then fires the InitListener so the
 * owner can attach the camera. onSurfaceChanged resizes the filters and reallocates an export
 * framebuffer and texture. onDrawFrame latches the newest frame, draws it with cameraFilter, and
 * feeds that filter's output texture to colorFilter.
 */
package com.peltevo.shugg.camera;

import android.graphics.SurfaceTexture;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;

import com.peltevo.shugg.camera.utils.CameraFilter;
import com.peltevo.shugg.camera.utils.ColorFilter;
import com.peltevo.shugg.camera.utils.MatrixUtil;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Camera2PreviewRender implements GLSurfaceView.Renderer {
    SurfaceTexture surfaceTexture;
    InitListener mInitListener;
    int width,height;
    boolean useFront = false;
    float[] matrix = new float[16];
    boolean takingPhoto = false;
    boolean recordingVideo = false;
    int[] cameraTexture = new int[1];
    int[] exportFrame = new int[1];
    int[] exportTexture = new int[1];
    CameraFilter cameraFilter = new CameraFilter();
    ColorFilter colorFilter = new ColorFilter();

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }
    public boolean isRecordingVideo() {
        return recordingVideo;
    }

    public void setRecordingVideo(boolean recordingVideo) {
        this.recordingVideo = recordingVideo;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The old SurfaceTexture wraps a texture from the previous context, so it is released
        // before it is replaced.
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        // A new context holds none of the old objects, so sizes and export names start over.
        width = 0;
        height = 0;
        exportFrame[0] = 0;
        exportTexture[0] = 0;
        createTexture();
        surfaceTexture = new SurfaceTexture(cameraTexture[0]);
        cameraFilter.onSurfaceCreated();
        colorFilter.onSurfaceCreated();
        // The result of MatrixUtil.flip on colorFilter's matrix is written back, so colorFilter
        // draws with the flipped matrix in this context.
        matrix = MatrixUtil.flip(colorFilter.getMatrix(),false,true);
        colorFilter.setMatrix(matrix);
        // The listener runs last, after surfaceTexture is set, so getSurfaceTexture already
        // returns the new object inside it.
        if(mInitListener != null){
            mInitListener.finish();
        }
    }
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Buffers are reallocated only on a real size change. Width and height are reset to 0 in
        // onSurfaceCreated, so the first non-zero size in each context always gets here.
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            cameraFilter.onSurfaceChanged(width, height);
            colorFilter.onSurfaceChanged(width, height);
            // On the first size in a context the export names are 0, and GL ignores requests to
            // delete name 0, so this runs without effect before any generation.
            delFrameBufferAndTexture();
            genFrameBufferAndTexture();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if(surfaceTexture != null){
            // updateTexImage latches the newest camera frame into cameraTexture and needs the
            // creating context current, which holds on the GL thread.
            surfaceTexture.updateTexImage();
        }
        cameraFilter.setTextureId(cameraTexture);
        cameraFilter.onDraw();

        colorFilter.setTextureId(cameraFilter.getOutputTextureId());
        colorFilter.onDraw();
    }
    private void createTexture() {
        GLES30.glGenTextures(cameraTexture.length, cameraTexture, 0);
    }

    public void delFrameBufferAndTexture() {
        GLES30.glDeleteFramebuffers(exportFrame.length, exportFrame, 0);
        GLES30.glDeleteTextures(exportTexture.length, exportTexture, 0);
    }

    public void genFrameBufferAndTexture() {
        GLES30.glGenFramebuffers(exportFrame.length, exportFrame, 0); // Create framebuffer
        GLES30.glGenTextures(exportTexture.length, exportTexture, 0); // Create texture for Framebuffer
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, exportTexture[0]);
        // Null data allocates uninitialised storage of width × height × 4 bytes; at 1080 × 1920
        // that is 8,294,400 bytes.
        GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_RGBA, width, height, 0, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, null);
        setTextureParameters();
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
    }

    /**
     * Acts on whatever texture is bound to GL_TEXTURE_2D, so it must run between a bind and an
     * unbind. The texture has only level 0, so it is complete only with a non-mipmap minification
     * filter like GL_NEAREST.
     */
    public void setTextureParameters() {
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_NEAREST);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
    }

    public void bindFrameBufferAndTexture () {
        // Later draws land in exportTexture until unBindFrameBuffer restores framebuffer 0, the
        // window surface.
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, exportFrame[0]);
        GLES30.glFramebufferTexture2D(GLES30.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT0, GLES30.GL_TEXTURE_2D, exportTexture[0], 0);
    }

    public void unBindFrameBuffer () {
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
    }

    public interface InitListener{
        void finish();
    }

    public Camera2PreviewRender setInitListener(InitListener listener){
        mInitListener = listener;
        return this;
    }
}

package com.peltevo.shugg.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone to an AMR file so that the decibel screens can poll the loudest amplitude.
 * startRecorder answers false when the recorder can't be prepared; a refused microphone throws.
 */
public class MyMediaRecorder {
    private File myRecAudioFile;
    private MediaRecorder mMediaRecorder;
    private boolean isRecording = false;

    public void setMyRecAudioFile(File myRecAudioFile) {
        this.myRecAudioFile = myRecAudioFile;
    }

    public boolean startRecorder() {
        if (myRecAudioFile == null) {
            return false;
        }
        mMediaRecorder = new MediaRecorder();
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(myRecAudioFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecording = true;
            return true;
        } catch (IOException | IllegalStateException e) {
            delete();
            return false;
        }
    }

    /** The loudest amplitude since the last call, 0 when not recording. */
    public int getMaxAmplitude() {
        return isRecording ? mMediaRecorder.getMaxAmplitude() : 0;
    }

    /** Stops and releases the recorder and deletes its file; a second call does nothing more. */
    public void delete() {
        if (mMediaRecorder != null) {
            if (isRecording) {
                try {
                    mMediaRecorder.stop();
                } catch (RuntimeException noAudioYet) {
                    // stopped before any audio was taken: nothing to keep
                }
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        isRecording = false;
        if (myRecAudioFile != null) {
            myRecAudioFile.delete();
        }
    }
}

/*
 * Turns the camera preview into a magnifier by mapping a 0–100 slider onto the camera's zoom
 * level. The minus and plus buttons move the shared mProgress by 10 and push it into the slider.
 * The slider's change callback then writes the zoom to the camera held by the preview view. A
 * slider value above the camera's maximum zoom is kept on the slider but leaves the zoom
 * unchanged.
 */
package com.peltevo.shugg.ui.one;

import android.hardware.Camera;
import android.widget.SeekBar;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.custom.CameraSurfaceView;

import tino.library.customeview.CustomTitleBar;

/**
 * @类说明: 放大镜
 **/
public class FangDaActivity extends BaseActivity {


    private CustomTitleBar gossipTitle;
    private SeekBar magnifierSeek;
    private CameraSurfaceView cameraSurfaceView;


    public final String TAG = "xxx";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fangda;
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    @Override
    protected void initView() {
        gossipTitle = findViewById(R.id.gossip_title);
        magnifierSeek = (SeekBar) findViewById(R.id.magnifier_seek);
        cameraSurfaceView = (CameraSurfaceView) findViewById(R.id.camera);

    }


    @Override
    protected void initData() {
        // Fixes the slider range to 0–100 regardless of the camera, so higher values may exceed
        // what the camera accepts.
        magnifierSeek.setMax(100);
    }

    @Override
    protected void initEvent() {
        gossipTitle.setLeftIconOnClickListener(view -> {
            finish();
        });

        magnifierSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeping mProgress in step with the slider lets the buttons step from wherever
                // the user dragged it.
                mProgress = progress;

                Camera.Parameters parameters = cameraSurfaceView.mCamera.getParameters();
                int maxZoom = parameters.getMaxZoom();
                // Only values the camera supports are applied; with a max zoom of 30, progress 40
                // leaves the last applied zoom in place.
                if (maxZoom >= progress) {
                    parameters.setZoom(progress);
                    cameraSurfaceView.mCamera.setParameters(parameters);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        findViewById(R.id.fangda_less).setOnClickListener(view -> {
            // The lower bound stops at 0: from 5 a tap would reach -5, so nothing happens.
            if (mProgress - 10 >= 0) {
                mProgress -= 10;
                // setProgress fires onProgressChanged, which applies the zoom, so the buttons need
                // no camera code of their own.
                magnifierSeek.setProgress(mProgress);
            }
        });
        findViewById(R.id.fangda_add).setOnClickListener(view -> {
            // From 95 a step would give 105, past the slider maximum, so the tap is ignored.
            if (mProgress + 10 <= 100) {
                mProgress += 10;
                magnifierSeek.setProgress(mProgress);
            }
        });
    }

    private int mProgress = 0;


}

/*
 * Spirit level screen fed by three sensors, registered in onResume and released in onPause.
 * Orientation events, given in degrees, update the roll and pitch labels and two disabled seek
 * bars on every fifth such event. Accelerometer and magnetometer readings are copied into arrays.
 * After every event of any type, updateOrientationAngles turns the latest pair of readings into
 * orientation angles in radians for the LevelView. onResume relies on the mSensorManager obtained
 * in initData.
 */
package com.peltevo.shugg.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.custom.LevelView;
import com.peltevo.shugg.custom.VerticalSeekBar;

import java.text.DecimalFormat;

import tino.library.customeview.CustomTitleBar;

public class SpiritActivity extends BaseActivity implements SensorEventListener {

    private LevelView levelView;
    private ImageView mFgIvRedBall;
    private TextView mFgTvX;
    private TextView mFgTvY;


    private static final int AZUMUTH = 0;
    private static final int PITCH = 1;
    private static final int ROLL = 2;

    /**
     * Latest raw readings; both start at zero and are overwritten in place by arraycopy, so the
     * same arrays serve every event.
     */
    private final float[] mAccelerometerReading = new float[3];
    private final float[] mMagnetometerReading = new float[3];

    /**
     * Outputs refilled by updateOrientationAngles on every event.
     */
    private final float[] mRotationMatrix = new float[9];
    private final float[] mOrientationAngles = new float[3];
    private CustomTitleBar spiritTitle;
    private VerticalSeekBar mSeekbarY;
    private AppCompatSeekBar mSeekbarX;

    private SensorManager mSensorManager;


    @Override
    protected void onResume() {
        super.onResume();
        // Each sensor gets its own registration at the normal rate, and the single unregister call
        // in onPause removes all three.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void initView() {
        levelView = findViewById(R.id.level_view);
        mFgIvRedBall = findViewById(R.id.fg_iv_red_ball);
        mFgTvX = findViewById(R.id.fg_tv_x);
        mFgTvY = findViewById(R.id.fg_tv_y);
        spiritTitle = findViewById(R.id.spirit_title);
        mSeekbarY = findViewById(R.id.seekbar_y);
        mSeekbarX = findViewById(R.id.seekbar_x);
    }

    @Override
    protected void initData() {
        mSensorManager =  (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);

        // Both bars start at zero and are disabled, so they only display angles and ignore
        // touches.
        mSeekbarY.setProgress(0);
        mSeekbarY.setEnabled(false);
        mSeekbarX.setProgress(0);
        mSeekbarX.setEnabled(false);
    }

    @Override
    protected void initEvent() {
       spiritTitle.setLeftIconOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });
    }

    /**
     * Counts orientation events only, because it is incremented inside that branch.
     */
    int count = 0;
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
             // refresh the readings only on every fifth event
             if (count % 5 == 0){
                 DecimalFormat df=new DecimalFormat();;//设置保留位数
                 df.applyPattern("0.0");

                 // For TYPE_ORIENTATION, values[2] is roll and values[1] is pitch in degrees; the
                 // labels show magnitudes to one decimal, so -12.34 becomes 12.3.
                 String x = df.format(Math.abs(event.values[2]));
                 mFgTvX.setText(x+"°");
                 String y = df.format(Math.abs(event.values[1]));
                 mFgTvY.setText(y+"°");
                 // Pitch is truncated, mirrored around 40 and then shifted down by 3: pitch 10.7
                 // gives 40 - 10 = 30, and the progress is 27.
                 int progressY = 40 - (int)event.values[1];
                 mSeekbarY.setProgress(progressY-3);
                 //left right
                 int progressX = (int)event.values[2] + 40;
                 // Roll is truncated and offset by 40: roll -5.3 gives -5 + 40 = 35.
                 mSeekbarX.setProgress(progressX);
             }
            count++;


        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, mAccelerometerReading,
                    0, mAccelerometerReading.length);
        }
        else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, mMagnetometerReading,
                    0, mMagnetometerReading.length);
        }



        // Runs after every sensor event, including orientation ones, using the accelerometer and
        // magnetometer values copied most recently.
        updateOrientationAngles();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * getOrientation fills azimuth, pitch and roll in radians; roll is negated before it reaches
     * the LevelView, while pitch passes through unchanged.
     */
    public void updateOrientationAngles() {
        // Update rotation matrix, which is needed to update orientation angles.
        SensorManager.getRotationMatrix(mRotationMatrix, null,
                mAccelerometerReading, mMagnetometerReading);

        // "mRotationMatrix" now has up-to-date information.

        SensorManager.getOrientation(mRotationMatrix, mOrientationAngles);
        // "mOrientationAngles" now has up-to-date information.
        levelView.setAngle(-mOrientationAngles[2],mOrientationAngles[1]);
    }


    @Override
    protected boolean isBlackStatusBarTextView() {
       return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spirit;
    }
}

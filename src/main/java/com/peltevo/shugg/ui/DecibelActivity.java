/*
 * Measures sound level from the microphone and shows the current, maximum and average decibels
 * along with a rotating needle. Each onResume runs initData, which resets the needle, creates a
 * fresh MyMediaRecorder writing to temp.amr and starts it; if that succeeds, a Handler polls the
 * recorder's peak amplitude every refreshTime milliseconds. Each poll converts the amplitude to
 * decibels, stores it in World.dbCount, updates the running statistics in soundCount and turns the
 * needle in ivRotate. onPause and onDestroy stop the polling and release the recorder, so
 * listening happens only while the screen is in front.
 */
package com.peltevo.shugg.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.util.MyMediaRecorder;
import com.peltevo.shugg.util.SoundFileUtil;
import com.peltevo.shugg.util.World;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

import java.io.File;

import tino.library.customeview.CustomTitleBar;

public class DecibelActivity extends BaseActivity {

    //刷新间隔（毫秒）
    private static final int refreshTime = 100;
    /**
     * What-code of the polling message; the handler is built to keep only one such message queued
     * at a time.
     */
    private static final int msgWhat = 0x1001;

    private CustomTitleBar mAsCtbTitle;
    private MyMediaRecorder mRecorder;//录音对象
    private TextView mAdTvDecibelAverage;
    private TextView mAdTvDecibelCurrent;
    private TextView mAdTvDecibelMax;

    private ImageView mAdIvZhizhen;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_decibel;
    }

    @Override
    protected void initView() {
        mAsCtbTitle = (CustomTitleBar) findViewById(R.id.as_ctb_title);
        mAdTvDecibelAverage = (TextView) findViewById(R.id.ad_tv_decibel_average);
        mAdTvDecibelCurrent = (TextView) findViewById(R.id.ad_tv_decibel_current);
        mAdTvDecibelMax = (TextView) findViewById(R.id.ad_tv_decibel_max);
        mAdIvZhizhen = (ImageView)findViewById(R.id.ad_iv_zhizhen);
        AdvertUtils.searchFirstAdvertByLocation("finishmulti");
        MyApplication.MobClickAgent("Decibel");
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void initData() {
        ivRotate(0);
        mRecorder = new MyMediaRecorder();
        File file = SoundFileUtil.createFile("temp.amr");
        // 判断文件是否创建成功
        if (file != null) {
            Log.v("file", "file =" + file.getAbsolutePath());

            startRecord(file);
        } else {
            Toast.makeText(getApplicationContext(), "创建文件失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void initEvent() {
        mAsCtbTitle.setLeftIconOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    /**
     * Last peak amplitude read from the recorder; it is overwritten on each poll before it is
     * used.
     */
    float volume = 10000;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If another polling message is already queued, this one ends without rescheduling, so
            // repeated starts do not create parallel polling loops.
            if (hasMessages(msgWhat)) {
                return;
            }
            volume = mRecorder.getMaxAmplitude();
            // Zero and out-of-range amplitudes are skipped, since log10 of 0 is negative infinity;
            // the loop still reschedules below. Example: amplitude 1000 gives 20 × log10(1000) =
            // 60 dB.
            if (volume > 0 && volume < 1000000) {
                World.setDbCount(20 * (float) Math.log10(volume));
                soundCount(World.dbCount);
                ivRotate(World.dbCount);
            }
            handler.sendEmptyMessageDelayed(msgWhat, refreshTime);
        }
    };
    /**
     * Angle the needle stopped at, used as the start of the next animation so it turns on from
     * where it was.
     */
    float lastAngle = 0;

    private void ivRotate(double toDegree) {
        // Readings are clamped to 120 and mapped onto 180 degrees: (int)60 / 120 × 180 − 90 = 0,
        // and 120 dB gives +90. The int cast drops the fraction, so 59.9 dB is treated as 59.
        if (toDegree > 120) {
            toDegree = 120;
        }
        float angle = (int) toDegree / 120f * 180;
        // The −90 offset is always applied, so readings under 1 dB point at the minimum.
        angle -= 90;

        // The rotation pivots at the horizontal centre of the view and 82.4% of the way down its
        // height.
        RotateAnimation animation = new RotateAnimation(lastAngle, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8240f);
        lastAngle = angle;
        //设置动画持续时间
        animation.setDuration(2000);
        //设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
        animation.setFillAfter(true);
        //开始动画
        mAdIvZhizhen.startAnimation(animation);
    }


    /**
     * These running statistics are not reset in initData, so after a pause and resume the maximum
     * and average still include earlier readings.
     */
    private float soundTime = 0; //记录声音强度改变的次数
    private float soundTotal = 0; //总分贝
    private float soundMax = 0; //记录声音强度的最大值
    private float soundCurrent = 0; //当前声音强度
    private float soundAverage = 0; //平均分贝


    /**
     * 统计并显示当前、最大和平均分贝
     */
    public void soundCount(float db) {
        soundCurrent = db;
        soundMax = Math.max(db, soundMax);
        soundTime += 1;
        soundTotal += db;
        // The average is the plain mean of all readings: readings of 40 and 60 give 100 / 2 = 50.
        soundAverage = soundTotal / soundTime;
        mAdTvDecibelAverage.setText("" + Math.round(soundAverage));
        mAdTvDecibelCurrent.setText("" + Math.round(soundCurrent));
        mAdTvDecibelMax.setText("" + Math.round(soundMax));
    }

    private void startListenAudio() {
        //开始监听
        handler.sendEmptyMessageDelayed(msgWhat, refreshTime);
    }


    /**
     * 指定文件保存录音
     */
    public void startRecord(File file) {
        try {
            mRecorder.setMyRecAudioFile(file);
            // If startRecorder returns false, a toast is shown and polling stays off. An
            // exception, e.g. when the microphone is busy or permission is denied, is caught and
            // also ends in a toast without polling.
            if (mRecorder.startRecorder()) {
                startListenAudio();
            } else
                Toast.makeText(this, "启动录音失败", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "录音机已被占用或录音权限被禁止", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the recorder and dropping queued polls pairs with onResume, which creates a
        // new recorder each time.
        mRecorder.delete();
        handler.removeMessages(msgWhat);
    }


    @Override
    protected void onDestroy() {
        // Clears polling before the recorder is released, so no queued poll reads from it
        // afterwards.
        handler.removeMessages(msgWhat);
        mRecorder.delete();
        super.onDestroy();
    }

}

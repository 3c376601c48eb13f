/*
 * Measures ambient loudness by recording to a temporary file and sampling the recorder's peak
 * amplitude every 100 ms through a self-rescheduling handler. Each valid sample is converted to
 * decibels and stored in World. From there it updates the running current, maximum and average
 * figures, the text readout and a rotating needle image. Recording has to start successfully
 * before the polling loop begins. onDestroy stops the loop before it releases the recorder.
 */
package com.peltevo.shugg.ui.one;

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
import com.peltevo.shugg.util.MyMediaRecorder;
import com.peltevo.shugg.util.SoundFileUtil;
import com.peltevo.shugg.util.World;

import java.io.File;

import tino.library.customeview.CustomTitleBar;

/**
 * @类说明: 分贝检测
 **/
public class FenBeiActivity extends BaseActivity {

    private CustomTitleBar gossipTitle;
    private CustomTitleBar mAsCtbTitle;
    private TextView mAdTvDecibelCurrent;
    private ImageView mAdIvZhizhen;
    private TextView mInformation;

    private MyMediaRecorder mRecorder;
    /**
     * Holds the last amplitude read; the start value is overwritten on the first poll.
     */
    float volume = 10000;
    private static final int msgWhat = 0x1001;
    private static final int refreshTime = 100;

    /**
     * Drives the polling loop: each message reads one sample and queues the next poll, so the loop
     * runs until its messages are removed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If a poll is already queued, for example when the one-off 1002 message arrives, this
            // message ends here so two loops never run side by side.
            if (hasMessages(msgWhat)) {
                return;
            }
            volume = mRecorder.getMaxAmplitude();  //获取当前音量
            // Zero is skipped because log10(0) is negative infinity; the upper bound caps readings
            // below 20 * log10(1000000) = 120 dB.
            if (volume > 0 && volume < 1000000) {
                //音量分贝的计算方法:
                World.setDbCount(20 * (float) Math.log10(volume));
                soundCount(World.dbCount);
                ivRotate(World.dbCount);
            }

            handler.sendEmptyMessageDelayed(msgWhat, refreshTime);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenbei;
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    @Override
    protected void initView() {
        gossipTitle = findViewById(R.id.gossip_title);
        mAsCtbTitle = findViewById(R.id.as_ctb_title);
        mAdTvDecibelCurrent = findViewById(R.id.ad_tv_decibel_current);
        mAdIvZhizhen = findViewById(R.id.ad_iv_zhizhen);
        mInformation = findViewById(R.id.decibel_information);
    }

    @Override
    protected void initData() {
        ivRotate(0);

        mRecorder = new MyMediaRecorder();
        File file = SoundFileUtil.createFile("temp.amr");
        if (file != null) {
            Log.v("file", "file =" + file.getAbsolutePath());
            startRecord(file);
        } else {
            Toast.makeText(getApplicationContext(), "创建文件失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void initEvent() {
        gossipTitle.setLeftIconOnClickListener(view -> {
            finish();
        });
        // Any message reaches handleMessage, so this delayed message triggers a poll after one
        // second, unless a poll is already queued.
        handler.sendEmptyMessageDelayed(1002, 1000);
    }


    /**
     * 该方法为了模拟声音变化时指针转动
     *
     * @param dbCount 当前分贝数
     */
    private void ivRotate(double dbCount) {
        // Readings above 80 all put the needle at its far end.
        if (dbCount > 80) {
            dbCount = 80;
        }
        // 每一次指针旋转的角度
        float angel = (int) dbCount / 80f * 180;
        angel = angel - 90;
        // Starts from the previous angle so the needle swings on from where it stopped. The pivot
        // is at half the image width and 0.824 of its height.
        RotateAnimation ra = new RotateAnimation(lastAngle, angel, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.824f);
        lastAngle = angel;
        ra.setDuration(2000);
        //终止动画时，保持动画结束时的状态
        ra.setFillAfter(true);
        mAdIvZhizhen.startAnimation(ra);
    }

    float lastAngle = 0;

    private float soundTime = 0;
    private float soundTotal = 0;
    private float soundMax = 0;
    private float soundCurrent = 0;
    private float soundAverage = 0;

    /**
     * Every call counts as one sample: the maximum, the total and the average all grow from the
     * first reading onward and are never reset.
     */
    public void soundCount(float value) {
        soundCurrent = value;
        soundMax = Math.max(soundCurrent, soundMax);
        soundTime++;
        soundTotal = soundTotal + soundCurrent;
        // soundTime is at least 1 here because it was just incremented, so the division never
        // divides by zero.
        soundAverage = soundTotal / soundTime;
        mAdTvDecibelCurrent.setText("" + Math.round(soundCurrent));

        if (soundCurrent < 20) {
            mInformation.setText("当前环境极其安静");
        } else if (soundCurrent >= 20 && soundCurrent < 40) {
            mInformation.setText("当前环境很安静");
        } else if (soundCurrent >= 40 && soundCurrent < 60) {
            mInformation.setText("当前环境较安静");
        } else if (soundCurrent >= 60 && soundCurrent < 80) {
            mInformation.setText("当前环境略微吵闹");
        } else if (soundCurrent >= 80 && soundCurrent < 90) {
            mInformation.setText("当前环境很吵闹");
        } else if (soundCurrent >= 90 && soundCurrent < 110) {
            // A reading of 110 dB or more matches no band and leaves the previous message shown.
            mInformation.setText("当前环境极其吵闹");
        }

    }


    /**
     * 监听音频
     */
    private void startListenAudio() {
        //开始监听
        handler.sendEmptyMessageDelayed(msgWhat, refreshTime);
    }

    public void startRecord(File mAudioFile) {
        try {
            mRecorder.setMyRecAudioFile(mAudioFile);
            // Polling starts only when the recorder reports success, so the handler never samples
            // a recorder that failed to start.
            if (mRecorder.startRecorder()) {
                startListenAudio();
            } else {
                Toast.makeText(this, "启动录音失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception from preparing or starting the recorder ends here; the message blames
            // a busy recorder or a denied permission.
            Toast.makeText(this, "录音机已被占用或录音权限被禁止", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Queued polls and the pending 1002 message are removed before the recorder is released,
        // because each poll reads from mRecorder.
        handler.removeCallbacksAndMessages(null);
        mRecorder.delete(); //停止录音
        super.onDestroy();
    }

}

/*
 * Drives a flashlight screen. A switch turns the torch on and off through FlashUtils. An SOS
 * toggle makes that switch call setOpenSos instead of converse, while a power-saving toggle and a
 * seek bar set this window's brightness. The flags isOpenLight, isSos and isClose are the shared
 * state: each handler flips a flag, then redraws the matching icons from it. onPause turns a lit
 * torch off and clears isClose so onResume can relight it in the same mode, and a battery receiver
 * registered in initData and unregistered in onDestroy keeps the level label current.
 */
package com.peltevo.shugg.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.util.FlashUtils;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.util.ToastUtil;

public class FlashActivity extends BaseActivity {
    private ImageView mFlashSwitch, flashPower, flash_light, flashSos;
    private SeekBar brightSeek;
    private TextView flashLevel;

    private FlashUtils mFlashUtils;
    private BatteryReceiver mBatteryReceiver;

    /**
     * Mirrors whether the torch is lit and drives both the switch icon and the lamp image, so code
     * that changes it must redraw both.
     */
    boolean isOpenLight = false;
    private boolean isSos = false;
    private boolean isPowerSaving = false;
    /**
     * Stays true except between an onPause that found the torch lit and the next onResume, which
     * relights it and sets this back to true.
     */
    private boolean isClose = true;
    private boolean isDefault = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash;
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return false;
    }

    @Override
    protected void initView() {
        // The stored "flash_default" preference decides whether the torch starts lit; with no
        // stored value it starts off.
        isDefault = (boolean) SPUtils.get(MyApplication.getContext(), "flash_default", false);
        isOpenLight = isDefault;
        mFlashUtils = new FlashUtils(mContext);
        mFlashSwitch = findViewById(R.id.flash_switch);
        flashLevel = findViewById(R.id.flash_level);
        flashPower = findViewById(R.id.flash_power_saving);
        flashSos = findViewById(R.id.flash_sos);
        brightSeek = findViewById(R.id.led_seek);
        flash_light = findViewById(R.id.flash_light);
        mFlashSwitch.setImageDrawable(isOpenLight ? getResources().getDrawable(R.mipmap.sos_btn_on) : getResources().getDrawable(R.mipmap.sos_btn_off));
        flash_light.setImageDrawable(isOpenLight ? getResources().getDrawable(R.mipmap.sos_img_on) : getResources().getDrawable(R.mipmap.sos_img_off));


        // Starting lit needs a real converse call here, not only the icons above, so the hardware
        // matches isOpenLight.
        if (isOpenLight) {
            mFlashUtils.converse();
        }
        findViewById(R.id.flash_switch).setOnClickListener(view -> {
            isOpenLight = !isOpenLight;
            // The flag is flipped before the call, so isOpenLight already holds the new state when
            // the icons are redrawn below; in SOS mode both turning on and turning off go through
            // setOpenSos.
            if (isSos) {
                mFlashUtils.setOpenSos();
            } else {
                mFlashUtils.converse();
            }
            mFlashSwitch.setImageDrawable(isOpenLight ? getResources().getDrawable(R.mipmap.sos_btn_on) : getResources().getDrawable(R.mipmap.sos_btn_off));
            flash_light.setImageDrawable(isOpenLight ? getResources().getDrawable(R.mipmap.sos_img_on) : getResources().getDrawable(R.mipmap.sos_img_off));
        });
        findViewById(R.id.flash_power_saving).setOnClickListener(view -> {
            isPowerSaving = !isPowerSaving;
            flashPower.setImageDrawable(isPowerSaving ? getResources().getDrawable(R.mipmap.sdkg_ic_on) : getResources().getDrawable(R.mipmap.sdkg_ic_off));
            // setBrightness divides by 255, so 5 gives about 0.02 and 65 about 0.25 of full window
            // brightness; turning power saving off returns to 65, not to the seek bar's value.
            if (isPowerSaving) {
                setBrightness(mContext, 5);
            } else {
                setBrightness(mContext, 65);
            }
        });
        findViewById(R.id.as_ctb_title).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.flash_sos).setOnClickListener(view -> {
            // SOS can only be toggled while the torch is off, so the mode never changes under a
            // lit torch.
            if (isOpenLight) {
                ToastUtil.showToastShort("请先关闭手电筒");
                return;
            }
            isSos = !isSos;
            flashSos.setImageDrawable(isSos ? getResources().getDrawable(R.mipmap.sos_sos_on) : getResources().getDrawable(R.mipmap.sos_sos_off));
        });


        // The system brightness read next is usually on a 0 to 255 scale, so readings above 100
        // pin the bar at its end; a failed read puts it at 0.
        brightSeek.setMax(100);
        brightSeek.setProgress(getScreenBrightness(mContext));
        brightSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Each move, whether from the user or from setProgress above, applies i/255 to the
                // window, so the bar's end of 100 gives about 0.39.
                setBrightness(mContext, i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @Override
    protected void initData() {
        mBatteryReceiver = new BatteryReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
        // once and the label fills in without waiting for a change.
        mContext.registerReceiver(mBatteryReceiver, filter);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.flash_back).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.money).setOnClickListener(view -> {
            readyGoThenKill(MoneyCheckFirstActivity.class);
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a lit torch is switched off here; the icons are then redrawn from isOpenLight,
        // which is now false.
        if (isOpenLight) {
            isClose = false;
            isOpenLight = false;
            mFlashUtils.close();
            mFlashSwitch.setImageDrawable(isOpenLight ? getResources().getDrawable(R.mipmap.sos_btn_on) : getResources().getDrawable(R.mipmap.sos_btn_off));
            flash_light.setImageDrawable(isOpenLight ? getResources().getDrawable(R.mipmap.sos_img_on) : getResources().getDrawable(R.mipmap.sos_img_off));

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Relights with the same call the switch would use, so an SOS session resumes as SOS.
        if (!isClose) {
            isClose = true;
            isOpenLight = true;
            if (isSos) {
                mFlashUtils.setOpenSos();
            } else {
                mFlashUtils.converse();
            }
            mFlashSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.sos_btn_on));
            flash_light.setImageDrawable(getResources().getDrawable(R.mipmap.sos_img_on));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(mBatteryReceiver);
    }

    class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // A missing level extra shows as 0%; otherwise the value is shown as given.
                int numLevel = intent.getIntExtra("level", 0);
                flashLevel.setText(numLevel + "%");
            }
        }
    }

    /**
     * Reads the system-wide setting, not this window's override; if the read throws, the trace is
     * printed and 0 is returned.
     */
    public static int getScreenBrightness(Context context) {
        int value = 0;
        ContentResolver cr = context.getContentResolver();
        try {
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Changes only this window's brightness and leaves the system setting alone; the factor is
     * 1/255, so 255 maps to 1.0 and 0 to 0.
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Float.valueOf(brightness) * 0.003921569F;
        activity.getWindow().setAttributes(lp);
    }
}

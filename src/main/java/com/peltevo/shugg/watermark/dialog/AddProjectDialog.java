/*
 * Bottom sheet dialog that asks for a project name and passes the trimmed, non-empty name to the
 * caller's EditProjectListener. It also carries an ad path. showAD either loads a new interstitial
 * ad through the ad library or builds an interaction ad dialog. A Timer shows that dialog one
 * second later by posting a message to a Handler, so the show runs on the dialog's creating thread
 * rather than the Timer thread.
 */
package com.peltevo.shugg.watermark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.peltevo.shugg.R;
import com.thl.thl_advertlibrary.dialog.InteractionAdvertDialog;
import com.thl.thl_advertlibrary.helper.NewInterstitialAdvertHelper;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class AddProjectDialog extends Dialog {
    private Context mContext;
    private EditProjectListener editProjectListener;
    /**
     * Set only on the fallback ad path and null otherwise, which the handler checks before showing
     * it.
     */
    private InteractionAdvertDialog advDialog;

    public AddProjectDialog(Context context, EditProjectListener editProjectListener) {
        super(context);
        mContext = context;
        this.editProjectListener = editProjectListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_project);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        EditText et_project_name = findViewById(R.id.et_project_name);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddProjectDialog.this.dismiss();
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String projectName = et_project_name.getText().toString().trim();
                if(!TextUtils.isEmpty(projectName)){
                    // Dismisses before calling back, so the listener runs with the dialog already
                    // closing. A name of only spaces counts as empty after trim.
                    dismiss();
                    editProjectListener.getProjectName(projectName);
                }else {
                    Toast.makeText(mContext, "请输入项目名称", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    public interface EditProjectListener{
        void getProjectName(String projectName);
    }
    /**
     * 展示广告
     */
    private void showAD() {
        //有新插屏广告的话还是尝试优先加载新插屏广告
        if (AdvertUtils.searchFirstAdvertByLocation("finishmulti") != null) {
            initNewInteractionAdData("finishmulti");
        } else {
            // Casts the context, so this path requires the dialog to be built with an
            // AppCompatActivity or it throws ClassCastException.
            advDialog = new InteractionAdvertDialog((AppCompatActivity)mContext, "finish");
            initAdData();
        }

    }

    private void initAdData() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1001);

            }
        };
        Timer timer = new Timer();
        // One-shot delay of 1000 ms. The Timer's own thread must not touch views, so it only sends
        // a message.
        timer.schedule(task, 1000);

    }
    /**
     * Created with the no-argument constructor when the dialog is built, so it binds to that
     * thread's Looper, and that thread must have one.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                if (advDialog != null) {
                    advDialog.show();
                }
            }
        }
    };

    /**
     * 初始化新插屏广告
     */
    private void initNewInteractionAdData(String location) {
        new NewInterstitialAdvertHelper(new WeakReference<AppCompatActivity>((AppCompatActivity)mContext), location).loadNewInterstitialAd();

    }
}

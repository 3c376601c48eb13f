/*
 * Shows the rebar records saved in the local LitePal database as a vertical list and sends clicks
 * on to other screens. initView binds the views and click targets and may load an interstitial
 * advert. initData builds the adapter on the shared list and fills it, and onResume fills it again
 * so records saved elsewhere appear when the user returns. Tapping a row opens the detail screen
 * for that record. All six camera tiles go through a camera and storage permission gate before the
 * capture screen opens.
 */
package com.peltevo.shugg.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.adapter.RebarDataAdapter;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.bean.RebarSaveBean;
import com.peltevo.shugg.custom.PermissionExplainDialog;
import com.peltevo.shugg.custom.XiaoMiPermissionPoverty;
import com.peltevo.shugg.ui.CameraCatchActivity;
import com.peltevo.shugg.ui.CheckedNumberActivity;
import com.peltevo.shugg.ui.RebarShowActivity;
import com.peltevo.shugg.util.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thl.thl_advertlibrary.helper.NewInterstitialAdvertHelper;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class NumberActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Visible instead of the list whenever the database returns no records.
     */
    private TextView rebarNull;
    private RecyclerView rebarRecycle;
    /**
     * The adapter is built on this same list object, and initRebarData only clears and refills it
     * and never reassigns it.
     */
    private ArrayList<RebarSaveBean> list = new ArrayList<>();
    private RebarDataAdapter adapter;

    private PermissionExplainDialog permissionLocationDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_num;
    }

    @Override
    protected void initView() {
        rebarNull = (TextView) findViewById(R.id.rebar_null);
        rebarRecycle = (RecyclerView) findViewById(R.id.rebar_recycle);
        findViewById(R.id.camera_check_1).setOnClickListener(this);
        findViewById(R.id.camera_check_2).setOnClickListener(this);
        findViewById(R.id.camera_check_3).setOnClickListener(this);
        findViewById(R.id.camera_check_4).setOnClickListener(this);
        findViewById(R.id.camera_check_5).setOnClickListener(this);
        findViewById(R.id.camera_check_6).setOnClickListener(this);
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.jilu).setOnClickListener(this);

        // The interstitial is requested only when an advert is configured for the "mainadmulti"
        // location.
        if (AdvertUtils.searchFirstAdvertByLocation("mainadmulti") != null)
            initNewInteractionAdData("mainadmulti");

    }

    /**
     * The activity is passed to the ad helper inside a WeakReference, and loading starts at once.
     */
    public void initNewInteractionAdData(String adPageFlag) {
        //新插屏广告
        new NewInterstitialAdvertHelper(new WeakReference<AppCompatActivity>(this.mContext), adPageFlag).loadNewInterstitialAd();
    }

    @Override
    protected void initData() {

        // The callback gets the row position, which indexes into list; that RebarSaveBean is sent
        // to RebarShowActivity as the "bean" extra, cast to Serializable.
        adapter = new RebarDataAdapter(mContext, list, new RebarDataAdapter.RebarDataListener() {
            @Override
            public void OnClickListener(int position) {
                Intent intent = new Intent(mContext, RebarShowActivity.class);
                intent.putExtra("bean", (Serializable) list.get(position));
                startActivity(intent);
            }
        });
        rebarRecycle.setAdapter(adapter);
        rebarRecycle.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        initRebarData();
    }

    /**
     * Reloads every record and switches between the list and the empty text. Example: 3 stored
     * records make the list visible, hide the empty text, and leave list holding exactly those 3.
     * On a null or empty result only the visibility changes, so list keeps its last contents but
     * stays hidden.
     */
    private void initRebarData() {
        ArrayList<RebarSaveBean> tempList = getRebarSaveData();
        if (tempList != null && tempList.size() > 0) {
            rebarRecycle.setVisibility(View.VISIBLE);
            rebarNull.setVisibility(View.GONE);
            list.clear();
            list.addAll(tempList);
            adapter.notifyDataSetChanged();
        } else {
            rebarRecycle.setVisibility(View.GONE);
            rebarNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so records added or removed on other screens are
        // reflected.
        initRebarData();
    }

    @Override
    public void onClick(View v) {
        // All six camera tiles share one action; back closes the screen and jilu opens
        // CheckedNumberActivity.
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.jilu:
                readyGo(CheckedNumberActivity.class);
                break;
            case R.id.camera_check_1:
            case R.id.camera_check_2:
            case R.id.camera_check_3:
            case R.id.camera_check_4:
            case R.id.camera_check_5:
            case R.id.camera_check_6:
                checkCameraGoActivity();
                break;
            default:
                break;
        }
    }

    /**
     * The last request time is stored in SPUtils under "phone_camera" and defaults to 0L, so the
     * first tap ever always takes the request branch. Within 48 hours (48 * 3600 * 1000 =
     * 172,800,000 ms, which fits in an int) no dialog is shown. The camera screen opens only if
     * camera, read-storage and write-storage are all already granted; otherwise the tap has no
     * visible effect. After the window has passed, the XiaoMiPermissionPoverty dialog is shown,
     * and only its yes callback explains and requests the permissions.
     */
    private void checkCameraGoActivity() {

        // Explain and request the permissions at most once every 48 hours
        long lastCameraTime = (long) SPUtils.get(MyApplication.getContext(), "phone_camera", 0L);
        if (System.currentTimeMillis() - lastCameraTime < 48 * 3600 * 1000) {
            if (!MyApplication.lacksPermissions(mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}))
                readyGo(CameraCatchActivity.class);
        } else {
            // The timestamp is saved before the user answers, so choosing no in the dialog still
            // starts a new 48-hour window.
            SPUtils.put(MyApplication.getContext(), "phone_camera", System.currentTimeMillis());
            new XiaoMiPermissionPoverty(mContext, new XiaoMiPermissionPoverty.XiaomiPovertyClickListener() {
                @Override
                public void xiaomiClickPovertyYes() {
                    permissionLocationDialog = new PermissionExplainDialog(mContext, "1.相机权限：用于拍摄需要识别的对象\n" +
                            "2.存储权限：保存识别对象到本地");
                    permissionLocationDialog.show();
                    // The explanation dialog stays up while the system request is pending and is
                    // dismissed in the subscriber. RxPermissions emits true only when every
                    // requested permission is granted, and only then does the capture screen open.
                    new RxPermissions(mContext).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(b -> {
                        if (permissionLocationDialog != null) {
                            permissionLocationDialog.dismiss();
                        }
                        if (b) {
                            readyGo(CameraCatchActivity.class);
                        }
                    });
                }

                @Override
                public void xiaomiClickPovertyNo() {

                }
            }).show();
        }
    }

    private void onCameraPermissionResult(Boolean b) throws Exception {
        if (permissionLocationDialog != null) {
            permissionLocationDialog.dismiss();
        }
        if (b) {
            readyGo(CameraCatchActivity.class);
        }
    }

    /**
     * Static helper that returns every stored RebarSaveBean, casting the query result to
     * ArrayList.
     */
    private static ArrayList<RebarSaveBean> getRebarSaveData() {
        Log.e("xxx", "changeInfoBeanState: " + LitePal.findAll(RebarSaveBean.class));
        return (ArrayList<RebarSaveBean>) LitePal.findAll(RebarSaveBean.class);
    }
}

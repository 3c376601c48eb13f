/*
 * Lists the rebar counting records saved in LitePal and opens RebarShowActivity for the tapped
 * one. The list is reloaded in initData and again on every onResume, so records saved on other
 * screens appear on return, and it toggles between the list and an empty-state view. On start it
 * loads an interstitial ad when one is set up for "mainadmulti". checkCameraGoActivity limits the
 * camera permission prompt to once every two days using a timestamp in SPUtils.
 */
package com.peltevo.shugg.ui;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.adapter.RebarDataAdapter;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.bean.RebarSaveBean;
import com.peltevo.shugg.custom.PermissionExplainDialog;
import com.peltevo.shugg.custom.XiaoMiPermissionPoverty;
import com.peltevo.shugg.util.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thl.thl_advertlibrary.helper.NewInterstitialAdvertHelper;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.litepal.LitePal;

/**
 * 钢筋根数识别数据界面.
 */
public class CheckedNumberActivity extends com.peltevo.shugg.app.BaseActivity implements View.OnClickListener {

    private RecyclerView rebarRecycle;
    private TextView rebarNull;
    /**
     * Shared with the adapter; it is refilled in place so the adapter keeps the same list
     * reference.
     */
    private ArrayList<RebarSaveBean> list = new ArrayList<>();
    private RebarDataAdapter adapter;
    private PermissionExplainDialog permissionLocationDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_num_checked;
    }

    @Override
    protected void initView() {
        rebarNull = findViewById(R.id.rebar_null);
        rebarRecycle = findViewById(R.id.rebar_recycle);
        findViewById(R.id.back_button).setOnClickListener(this);

        if (AdvertUtils.searchFirstAdvertByLocation("mainadmulti") != null) {
            initNewInteractionAdData("mainadmulti");
        }

    }

    /**
     * 插屏广告
     *
     * @param addressMulti 广告位置
     */
    public void initNewInteractionAdData(String addressMulti) {
        // The activity is held through a WeakReference, so the helper does not keep it alive.
        new NewInterstitialAdvertHelper(new WeakReference<>((AppCompatActivity) mContext), addressMulti)
                .loadNewInterstitialAd();

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

        adapter = new RebarDataAdapter(mContext, list, new RebarDataAdapter.RebarDataListener() {
            @Override
            public void OnClickListener(int position) {
                Intent intent = new Intent(mContext, RebarShowActivity.class);
                // The tapped record is passed whole under the key "bean".
                intent.putExtra("bean", list.get(position));
                startActivity(intent);
            }
        });

        rebarRecycle.setAdapter(adapter);
        rebarRecycle.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        initRebarData();
    }

    private void initRebarData() {

        ArrayList<RebarSaveBean> rebarSaveData = getRebarSaveData();
        if (rebarSaveData != null && rebarSaveData.size() > 0) {
            rebarRecycle.setVisibility(View.VISIBLE);
            rebarNull.setVisibility(View.GONE);
            // Cleared before refilling so each reload replaces the rows and never duplicates them.
            list.clear();
            list.addAll(rebarSaveData);
            adapter.notifyDataSetChanged();
        } else {
            rebarRecycle.setVisibility(View.GONE);
            rebarNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initRebarData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        }
    }

    private void checkCameraGoActivity() {
        // Time of the last permission prompt in milliseconds; 0 when never stored, so the first
        // call always prompts.
        long cameraTime = (long) SPUtils.get(MyApplication.getContext(), "phone_camera", 0L);
        long distance = System.currentTimeMillis() - cameraTime;

        // Two days in milliseconds: 2 × 24 × 60 × 60 × 1000 = 172,800,000.
        long two = (2 * 24 * 60 * 60 * 1000L);
        if (distance >= two) {//时间间隔大于两天，获取相机权限弹窗通知
            // The timestamp is written before the dialog opens, so declining also suppresses the
            // prompt for two days.
            SPUtils.put(MyApplication.getContext(), "phone_camera", System.currentTimeMillis());
            XiaoMiPermissionPoverty poverty = new XiaoMiPermissionPoverty(mContext, new XiaoMiPermissionPoverty.XiaomiPovertyClickListener() {
                @Override
                public void xiaomiClickPovertyNo() {

                }

                @Override
                public void xiaomiClickPovertyYes() {
                    permissionLocationDialog = new PermissionExplainDialog(mContext, "1.相机权限：用于拍摄需要识别的对象\n2.存储权限：保存识别对象到本地");
                    permissionLocationDialog.show();
                    //申请相机权限
                    new RxPermissions(mContext).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(isGrant -> {
                        if (permissionLocationDialog != null)
                            permissionLocationDialog.dismiss();
                        if (isGrant) {//用户同意权限申请
                            readyGo(CameraCatchActivity.class);
                        }
                    });
                }
            });
            poverty.show();
        } else {
            //判断相机权限是否已获取
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // If any permission is missing within the two-day window, nothing happens and no
            // prompt is shown.
            if (MyApplication.lacksPermissions(mContext, permissions)) {
                return;
            } else {
                readyGo(CameraCatchActivity.class);
            }
        }
    }

    private static ArrayList<RebarSaveBean> getRebarSaveData() {
        Log.e("xxx", "changeInfoBeanState: " + LitePal.findAll(RebarSaveBean.class));
        return (ArrayList<RebarSaveBean>) LitePal.findAll(RebarSaveBean.class);
    }


}

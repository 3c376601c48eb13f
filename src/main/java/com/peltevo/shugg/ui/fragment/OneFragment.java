/*
 * Home tab fragment. It shows the same saved rebar record list as NumberActivity and refreshes it
 * on resume and whenever the fragment is shown again after being hidden. Six tiles each open a
 * screen. The third tile, DecibelActivity, first passes a record-audio permission gate that is
 * throttled by a timestamp in SPUtils. Requires a host activity that is an AppCompatActivity,
 * because the advert setup casts mContext to that type.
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

import cn.feichongtech.permissions.manager.PermissionsManager;

import com.peltevo.shugg.R;
import com.peltevo.shugg.adapter.RebarDataAdapter;
import com.peltevo.shugg.app.BaseFragment;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.bean.RebarSaveBean;
import com.peltevo.shugg.custom.PermissionExplainDialog;
import com.peltevo.shugg.custom.XiaoMiPermissionPoverty;
import com.peltevo.shugg.ui.CameraCatchActivity;
import com.peltevo.shugg.ui.DecibelActivity;
import com.peltevo.shugg.ui.FlashActivity;
import com.peltevo.shugg.ui.JisuanqiActivity;
import com.peltevo.shugg.ui.RebarShowActivity;
import com.peltevo.shugg.ui.SpiritActivity;
import com.peltevo.shugg.ui.WeatherActivity;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thl.thl_advertlibrary.helper.NewInterstitialAdvertHelper;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class OneFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The adapter is built on this list object, and it is only ever cleared and refilled in place.
     */
    private ArrayList<RebarSaveBean> list = new ArrayList<>();
    private RebarDataAdapter adapter;
    private TextView rebarNull;
    private RecyclerView rebarRecycle;


    private PermissionExplainDialog permissionLocationDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one;
    }

    @Override
    protected void initView(View view) {
        // Views are looked up on the inflated fragment view passed in, not on the activity.
        rebarNull = view.findViewById(R.id.rebar_null);
        rebarRecycle = view.findViewById(R.id.rebar_recycle);

        view.findViewById(R.id.camera_check_1).setOnClickListener(this);
        view.findViewById(R.id.camera_check_2).setOnClickListener(this);
        view.findViewById(R.id.camera_check_3).setOnClickListener(this);
        view.findViewById(R.id.camera_check_4).setOnClickListener(this);
        view.findViewById(R.id.camera_check_5).setOnClickListener(this);
        view.findViewById(R.id.camera_check_6).setOnClickListener(this);

        // The interstitial is requested only when an advert is configured for "mainadmulti".
        if (AdvertUtils.searchFirstAdvertByLocation("mainadmulti") != null)
            initNewInteractionAdData("mainadmulti");

    }

    /**
     * The cast throws ClassCastException if the host is not an AppCompatActivity. The helper holds
     * the activity only through a WeakReference.
     */
    public void initNewInteractionAdData(String adPageFlag) {
        //新插屏广告
        new NewInterstitialAdvertHelper(new WeakReference<AppCompatActivity>((AppCompatActivity) this.mContext), adPageFlag).loadNewInterstitialAd();
    }

    @Override
    protected void initData() {
        // The row position indexes into list, and the chosen record goes to RebarShowActivity as
        // the Serializable "bean" extra.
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
     * Replaces list with every stored record and shows it, or shows the empty text. On a null or
     * empty result only the visibility changes, and list keeps its old contents while hidden.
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
        // Refreshes the list when the hosting activity resumes.
        initRebarData();
    }

    /**
     * When tabs are switched by show/hide, onResume does not fire, so the list is refreshed here
     * when the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initRebarData();
        }
    }


    @Override
    public void onClick(View v) {
        // Five tiles open their screens directly, and only camera_check_3 checks a permission
        // first.
        switch (v.getId()) {
            case R.id.camera_check_1:
                readyGo(NumberActivity.class);
                break;
            case R.id.camera_check_2:
                readyGo(SpiritActivity.class);
                break;
            // Uses the same 48-hour window as the camera gate but a separate key, "phone_audio",
            // which defaults to 0L, so the first tap always requests. Example: a request at time T
            // followed by a tap at T+47h takes the else branch. With RECORD_AUDIO granted, the
            // decibel screen opens; without it, a toast sends the user to settings. A tap at T+48h
            // or later requests again.
            case R.id.camera_check_3:
                // Explain and request the permission at most once every 48 hours
                long lastAudioTime = (long) SPUtils.get(MyApplication.getContext(), "phone_audio", 0L);
                if (System.currentTimeMillis() - lastAudioTime >= 48 * 3600 * 1000) {
                    // Stored before the result arrives, so a refusal also starts a new 48-hour
                    // window.
                    SPUtils.put(MyApplication.getContext(), "phone_audio", System.currentTimeMillis());
                    // This local list shadows the field of the same name and holds only the
                    // RECORD_AUDIO permission string.
                    ArrayList<String> list = new ArrayList<>();
                    list.add("android.permission.RECORD_AUDIO");
                    // The callback gets whether the permission was granted and opens
                    // DecibelActivity only on true. The Kotlin Function1 must return Unit, and
                    // this one returns null, so it works only through its side effect.
                    PermissionsManager.INSTANCE.init()
                            .setPermissionsData("存储权限：用于存储并分析环境音量信息。\n" +
                                    "录音麦克风权限：用于获取环境音量信息\n", list)
                            .setPermissionsSdList(true)
                            .request(mContext, new Function1<Boolean, Unit>() {
                                @Override
                                public Unit invoke(Boolean aBoolean) {
                                    if (aBoolean)
                                        readyGo(DecibelActivity.class);
                                    return null;
                                }
                            });
                } else {
                    if (!MyApplication.lacksPermission(mContext, "android.permission.RECORD_AUDIO"))
                        readyGo(DecibelActivity.class);
                    else
                        ToastUtil.showToastShort("获取权限失败,请前往权限设置界面开启权限");
                }

                break;
            case R.id.camera_check_4:
                readyGo(JisuanqiActivity.class);
                break;
            case R.id.camera_check_5:
                readyGo(FlashActivity.class);
                break;
            case R.id.camera_check_6:
                readyGo(WeatherActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 检测权限是否被禁用
     *
     * @param per      判断的权限
     * @param readyGo  跳转的界面
     */
    public void checkPermissionReadyGo(String[] per, Class<?> readyGo) {
        // Requests the given permissions through RxPermissions, which emits true only if all of
        // them are granted. On true it opens the given class; otherwise it shows the settings
        // toast.
        new RxPermissions(mContext).request(per).subscribe(aBoolean -> {
            if (!aBoolean) {
                ToastUtil.showToastShort("获取权限失败,请前往权限设置界面开启权限");
            } else {
                readyGo(readyGo);
            }

        });
    }

    private void checkCameraGoActivity() {
        long lastCameraTime = (long) SPUtils.get(MyApplication.getContext(), "phone_camera", 0L);
        if (System.currentTimeMillis() - lastCameraTime < 48 * 3600 * 1000) {
            if (!MyApplication.lacksPermissions(mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}))
                readyGo(CameraCatchActivity.class);
        } else {
            SPUtils.put(MyApplication.getContext(), "phone_camera", System.currentTimeMillis());
            new XiaoMiPermissionPoverty(mContext, new XiaoMiPermissionPoverty.XiaomiPovertyClickListener() {
                @Override
                public void xiaomiClickPovertyYes() {
                    permissionLocationDialog = new PermissionExplainDialog(mContext, "1.相机权限：用于拍摄需要识别的对象\n" +
                            "2.存储权限：保存识别对象到本地");
                    permissionLocationDialog.show();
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
     * Static helper that returns every stored RebarSaveBean, cast to ArrayList.
     */
    private static ArrayList<RebarSaveBean> getRebarSaveData() {
        Log.e("xxx", "changeInfoBeanState: " + LitePal.findAll(RebarSaveBean.class));
        return (ArrayList<RebarSaveBean>) LitePal.findAll(RebarSaveBean.class);
    }
}

/*
 * Builds the measuring tab: a rotating banner of adverts, an inserted advert at the bottom, and a
 * grid of tiles that open measuring, compass and banknote screens. initView finds the banner and
 * content container and wires the tiles, and initData then fills the banner and requests the
 * bottom advert, so the views exist before any data arrives. Four camera tiles share one stored
 * timestamp under the key phone_camera, which limits how often the permission prompt appears;
 * between prompts they only check whether the permission is already held. Banner auto-play is
 * started on resume and stopped on destroy.
 */
package com.peltevo.shugg.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.julia.superpermission.PermissionMgr;
import cn.sqcat.h5lib.web.H5WebActivity;

import com.bumptech.glide.Glide;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseFragment;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.bean.BannerImageInfo;
import com.peltevo.shugg.custom.PermissionExplainDialog;
import com.peltevo.shugg.ui.Compass2Activity;
import com.peltevo.shugg.ui.CompassActivity;
import com.peltevo.shugg.ui.DistanceActivity;
import com.peltevo.shugg.ui.GuahuaActivity;
import com.peltevo.shugg.ui.MoneyCheckFirstActivity;
import com.peltevo.shugg.ui.ProtractorActivity2;
import com.peltevo.shugg.ui.RulerActivity;
import com.peltevo.shugg.ui.SmartMeasureHelpActivity;
import com.peltevo.shugg.ui.VRRulerActivity;
import com.peltevo.shugg.ui.one.FangDaActivity;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.util.ToastUtil;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.LocalImageInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thl.thl_advertlibrary.helper.BannerAdvertHelper;
import com.thl.thl_advertlibrary.helper.InterBannerAdvertHelper;
import com.thl.thl_advertlibrary.network.bean.AdvertModel;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页界面-测量
 */
public class TwoFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Set in initView and used by showAdvertModel, onResume and onDestroy, all of which assume
     * initView has already run.
     */
    private XBanner xBanner;
    /**
     * Fills each banner page that holds an advert; initBottomAd uses a separate local helper for
     * the bottom advert.
     */
    private BannerAdvertHelper helper;
    /**
     * Container that the bottom advert is placed into once it loads.
     */
    private RelativeLayout rl_content;
    private RxPermissions rxPermissions;
    private PermissionExplainDialog permissionLocationDialog;

    @Override
    public void onResume() {
        super.onResume();
        // Restarts banner rotation each time the tab resumes; showAdvertModel also starts it once
        // during initData.
        xBanner.startAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops banner rotation once the fragment is destroyed.
        xBanner.stopAutoPlay();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_field_measuring;
    }

    @Override
    protected void initView(View mContentView) {
        xBanner = (XBanner) mContentView.findViewById(R.id.banner);
        rl_content = (RelativeLayout) mContentView.findViewById(R.id.rl_content);
        // Must exist before initData calls showAdvertModel, because the loadImage callback there
        // uses it.
        helper = new BannerAdvertHelper();

        mContentView.findViewById(R.id.measure_liang).setOnClickListener(this);
        mContentView.findViewById(R.id.measure_chi).setOnClickListener(this);
        mContentView.findViewById(R.id.measure_dan).setOnClickListener(this);
        mContentView.findViewById(R.id.measure_flash).setOnClickListener(this);
        mContentView.findViewById(R.id.measure_zao).setOnClickListener(this);
        mContentView.findViewById(R.id.measure_gao).setOnClickListener(this);
        mContentView.findViewById(R.id.measure_hor).setOnClickListener(this);
        mContentView.findViewById(R.id.measure_guahua).setOnClickListener(this);
        mContentView.findViewById(R.id.measure_zhinanzhen).setOnClickListener(this);
        mContentView.findViewById(R.id.measure_luopan).setOnClickListener(this);
        mContentView.findViewById(R.id.measure_yanchao).setOnClickListener(this);
        // The help button uses its own lambda instead of the shared onClick switch.
        mContentView.findViewById(R.id.field_help).setOnClickListener(v -> {
            readyGo(SmartMeasureHelpActivity.class);
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Banner first, then the bottom advert; both depend on views found in initView.
        showAdvertModel();
        initBottomAd();
    }

    private void initBottomAd() {
        // Takes the first advert configured for location neirong3; the cast assumes the host
        // context is an AppCompatActivity. This local helper shadows the field of the same name.
        InterBannerAdvertHelper helper = new InterBannerAdvertHelper((AppCompatActivity) mContext,
                AdvertUtils.searchFirstAdvertByLocation("neirong3"));
        helper.setListener(new InterBannerAdvertHelper.OnIntercrionAdvertListener() {
            @Override
            public void initSuccess(View advertView) {
                // The advert view is inserted only after a successful load; click and dismiss
                // events are ignored.
                helper.showAdvert(rl_content, advertView);
            }

            @Override
            public void advertClick() {

            }

            @Override
            public void advertDismiss() {

            }
        });
        // Starts loading into rl_content; the outcome arrives through the listener set above.
        helper.initAdvert(rl_content);
    }

    @Override
    public void onClick(View v) {
        // A default of 0 means a key that was never saved always passes the 48-hour check below.
        Long temp = 0L;
        switch (v.getId()) {
            case R.id.measure_liang://实地测量
                readyGo(RulerActivity.class);
                break;
            case R.id.measure_chi://尺子
                readyGo(RulerActivity.class);
                break;
            case R.id.measure_dan:
                break;
            case R.id.measure_flash://放大镜
                // Reads when a camera prompt was last started. The key is shared by the
                // measure_flash, measure_zao, measure_hor and measure_guahua tiles, so a prompt
                // from any one of them suppresses the prompt on the others.
                temp = (Long) SPUtils.get(MyApplication.getContext(), "phone_camera", temp);
                // 172800000 ms is 48 hours. Example: a value saved one hour ago gives a difference
                // of 3600000, below the limit, so the else branch runs; a stored 0 always exceeds
                // it.
                if ((System.currentTimeMillis() - temp) >= 172800000L) {
                    // The time is saved before the request, so the 48-hour wait starts even if the
                    // user then denies the permission.
                    SPUtils.put(MyApplication.getContext(), "phone_camera", System.currentTimeMillis());
                    PermissionMgr.permission("CAMERA")
                            .setDesc("相机权限：用于获取当前环境信息。" + "\n")
                            .setActivity(getActivity())
                            .callback(new PermissionMgr.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    readyGo(FangDaActivity.class);
                                }

                                @Override
                                public void onDenied() {
                                    Toast.makeText(getActivity(), "手动授权未成功", Toast.LENGTH_SHORT).show();
                                }
                            }).request();
                } else {
                    // Between prompts no dialog appears: the screen opens only if lacksPermission
                    // returns false; otherwise a toast tells the user to enable the permission in
                    // settings.
                    if (!MyApplication.lacksPermission(mContext, Manifest.permission.CAMERA)) {
                        readyGo(FangDaActivity.class);
                    } else {
                        ToastUtil.showToastShort("获取权限失败,请前往权限设置界面开启权限");
                    }
                }
                break;
            case R.id.measure_gao://测高
                // Unlike the other camera tiles, this one requests the permission on every tap and
                // never reads or updates phone_camera.
                PermissionMgr.permission("CAMERA")
                        .setDesc("相机权限：用于获取当前环境信息。" + "\n")
                        .setActivity(getActivity())
                        .callback(new PermissionMgr.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                readyGo(DistanceActivity.class);
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(getActivity(), "手动授权未成功", Toast.LENGTH_SHORT).show();
                            }
                        }).request();
                break;
            case R.id.measure_zao://测角
                // Same 48-hour gate and shared key as the magnifier tile, leading to
                // ProtractorActivity2.
                temp = (Long) SPUtils.get(MyApplication.getContext(), "phone_camera", temp);
                if ((System.currentTimeMillis() - temp) >= 172800000L) {
                    SPUtils.put(MyApplication.getContext(), "phone_camera", System.currentTimeMillis());
                    PermissionMgr.permission("CAMERA")
                            .setDesc("相机权限：用于获取当前环境信息。" + "\n")
                            .setActivity(getActivity())
                            .callback(new PermissionMgr.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    readyGo(ProtractorActivity2.class);
                                }

                                @Override
                                public void onDenied() {
                                    Toast.makeText(getActivity(), "手动授权未成功", Toast.LENGTH_SHORT).show();
                                }
                            }).request();
                } else {
                    if (!MyApplication.lacksPermission(mContext, Manifest.permission.CAMERA)) {
                        readyGo(ProtractorActivity2.class);
                    } else {
                        ToastUtil.showToastShort("获取权限失败,请前往权限设置界面开启权限");
                    }
                }
                break;
            case R.id.measure_hor:
                // Same gate and shared key, leading to VRRulerActivity.
                temp = (Long) SPUtils.get(MyApplication.getContext(), "phone_camera", temp);
                if ((System.currentTimeMillis() - temp) >= 172800000L) {
                    SPUtils.put(MyApplication.getContext(), "phone_camera", System.currentTimeMillis());
                    PermissionMgr.permission("CAMERA")
                            .setDesc("相机权限：用于获取当前环境信息。" + "\n")
                            .setActivity(getActivity())
                            .callback(new PermissionMgr.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    readyGo(VRRulerActivity.class);
                                }

                                @Override
                                public void onDenied() {
                                    Toast.makeText(getActivity(), "手动授权未成功", Toast.LENGTH_SHORT).show();
                                }
                            }).request();
                } else {
                    if (!MyApplication.lacksPermission(mContext, Manifest.permission.CAMERA)) {
                        readyGo(VRRulerActivity.class);
                    } else {
                        ToastUtil.showToastShort("获取权限失败,请前往权限设置界面开启权限");
                    }
                }
                break;
            case R.id.measure_guahua:
                // Same gate and shared key, leading to GuahuaActivity.
                temp = (Long) SPUtils.get(MyApplication.getContext(), "phone_camera", temp);
                if ((System.currentTimeMillis() - temp) >= 172800000L) {
                    SPUtils.put(MyApplication.getContext(), "phone_camera", System.currentTimeMillis());
                    PermissionMgr.permission("CAMERA")
                            .setDesc("相机权限：用于获取当前环境信息。" + "\n")
                            .setActivity(getActivity())
                            .callback(new PermissionMgr.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    readyGo(GuahuaActivity.class);
                                }

                                @Override
                                public void onDenied() {
                                    Toast.makeText(getActivity(), "手动授权未成功", Toast.LENGTH_SHORT).show();
                                }
                            }).request();
                } else {
                    if (!MyApplication.lacksPermission(mContext, Manifest.permission.CAMERA)) {
                        readyGo(GuahuaActivity.class);
                    } else {
                        ToastUtil.showToastShort("获取权限失败,请前往权限设置界面开启权限");
                    }
                }
                break;
            case R.id.measure_zhinanzhen://指南针
                readyGo(CompassActivity.class);
                break;
            case R.id.measure_luopan:
                readyGo(Compass2Activity.class);
                break;
            case R.id.measure_yanchao:
                readyGo(MoneyCheckFirstActivity.class);
                break;
        }
    }

    /**
     * Requests all the given permissions through RxPermissions and opens the activity only when
     * the single emitted result is true, which means every permission was granted; otherwise it
     * shows a hint to go to settings. The subscription is not kept, hence the CheckResult
     * suppression.
     */
    @SuppressLint("CheckResult")
    public void checkPermissionReadyGo(String[] permissions, final Class<?> activity) {
        RxPermissions rxPermission = new RxPermissions(mContext);
        rxPermission.request(permissions)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        ToastUtil.showToastShort("获取权限失败,请前往权限设置界面开启权限");
                        return;
                    }
                    readyGo(activity);
                });
    }


    public void showAdvertModel() {
        // Fetches adverts for location banner; a null or empty result falls back to one built-in
        // image, so the banner always has at least one page.
        List<AdvertModel> advertModels = AdvertUtils.searchAdvertByLocation("banner");
        List data = new ArrayList<>();
        if (advertModels != null && advertModels.size() > 0) {
            for (AdvertModel advertModel : advertModels) {
                // Each advert is wrapped for XBanner, and showAdvertRecord runs for every advert
                // here, while the list is built.
                BannerImageInfo bannerImageInfo = new BannerImageInfo(advertModel);
                data.add(bannerImageInfo);
                AdvertUtils.showAdvertRecord(mContext, advertModel);
            }
        } else {
            data.add(new LocalImageInfo(R.mipmap.gcgjx_ic_banner));
        }
        // The list mixes BannerImageInfo and LocalImageInfo items, so it is a raw List; loadImage
        // and the click listener tell them apart with instanceof.
        xBanner.setBannerData(R.layout.fhad_item_banner, data);
        xBanner.loadImage((banner, model, view, position) -> {
            RelativeLayout container = (RelativeLayout) view;
            // Clearing first keeps views added on an earlier load of this container from stacking
            // up with the new ones.
            container.removeAllViews();
            if (model instanceof BannerImageInfo) {
                // The value from getXBannerUrl is cast back to the wrapped AdvertModel.
                AdvertModel bannerModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                helper.showAdvertModelItem((AppCompatActivity) mContext, container, bannerModel);
            } else if (model instanceof LocalImageInfo) {
                ImageView imageView = new ImageView(mContext);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The fallback image spans the full width and is centered in the page.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                container.addView(imageView, 0, layoutParams);
                // For local items the value is the int resource id passed to the constructor, and
                // Glide loads it.
                int xBannerUrl = ((LocalImageInfo) model).getXBannerUrl();
                Glide.with(view.getContext())
                        .load(xBannerUrl)
                        .into(imageView);
            }
        });

        xBanner.setOnItemClickListener((banner1, model, view, position) -> {
            if (model instanceof BannerImageInfo) {
                AdvertModel bannerModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                // A tap on a type 4 advert does nothing; every other type opens the H5 page with
                // param_1 as the URL and param_3 as the title.
                if (bannerModel.getAdvert_type() == 4) {
                    //平台图片   不跳转详情页
                } else {
                    //H5跳转
                    String h5url = bannerModel.getAdvert_param_1(); //地址
                    String title = bannerModel.getAdvert_param_3();
                    // Fallback id, replaced only when a user model exists and its id is non-empty.
                    String userId = "22365";
                    if (MyApplication.getContext().mUserModel != null && !MyApplication.getContext().mUserModel.getUser_id().isEmpty()) {
                        userId = MyApplication.getContext().mUserModel.getUser_id();
                    }
                    H5WebActivity.onStart(getActivity(), title, h5url, "getUserInfoFromAndroid", userId, false);
                }
            }
        });
        // Starts rotation right after the data is set; onResume starts it again on later returns
        // to the tab.
        xBanner.startAutoPlay();
    }
}

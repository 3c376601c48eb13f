/*
 * Builds a tool page with seven entries, each opening a different conversion screen, and a top
 * banner. The banner cycles through ads for the "banner" location or, when there are none, one
 * bundled image. initView finds the banner and wires the entries, initData fills the banner
 * through showAdvertModel, and onResume restarts auto-play each time the page returns. The banner
 * holds mixed item types, so its image loader and its click listener both branch on the type to
 * draw an item and to react to a tap.
 */
package com.peltevo.shugg.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseFragment;
import com.peltevo.shugg.bean.BannerImageInfo;
import com.peltevo.shugg.ui.ConvertAreaActivity;
import com.peltevo.shugg.ui.ConvertBulkActivity;
import com.peltevo.shugg.ui.ConvertDateActivity;
import com.peltevo.shugg.ui.ConvertLengthActivity;
import com.peltevo.shugg.ui.ConvertRelativeNewActivity;
import com.peltevo.shugg.ui.ConvertTemperatureactivity;
import com.peltevo.shugg.ui.ConvertWeightActivity;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.LocalImageInfo;
import com.thl.thl_advertlibrary.helper.BannerAdvertHelper;
import com.thl.thl_advertlibrary.network.bean.AdvertModel;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

import java.util.ArrayList;
import java.util.List;

public class FiveFragment extends BaseFragment{
    /**
     * Set in initView; onResume and showAdvertModel both dereference it, so both depend on
     * initView having run first.
     */
    private XBanner xBanner;
    /**
     * Draws each ad into its banner slot; one instance is shared by every slot.
     */
    private BannerAdvertHelper helper;

    @Override
    public void onResume() {
        super.onResume();
        xBanner.startAutoPlay();
    }

    @Override
    protected int getLayoutId() {return R.layout.fragment_flash_light;}

    @Override
    protected void initView(View view) {
        xBanner = view.findViewById(R.id.banner);
        helper = new BannerAdvertHelper();
        view.findViewById(R.id.five_nong).setOnClickListener(v->readyGo(ConvertDateActivity.class));
        view.findViewById(R.id.five_qin).setOnClickListener(v->readyGo(ConvertRelativeNewActivity.class));
        view.findViewById(R.id.five_wen).setOnClickListener(v->readyGo(ConvertTemperatureactivity.class));
        view.findViewById(R.id.five_chang).setOnClickListener(v->readyGo(ConvertLengthActivity.class));
        view.findViewById(R.id.five_mian).setOnClickListener(v->readyGo(ConvertAreaActivity.class));
        view.findViewById(R.id.five_ti).setOnClickListener(v->readyGo(ConvertBulkActivity.class));
        view.findViewById(R.id.five_zhong).setOnClickListener(v->readyGo(ConvertWeightActivity.class));

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        showAdvertModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //展示广告
    public void showAdvertModel() {
        // Ads are looked up by the location key "banner"; a null result and an empty list both
        // lead to the single local fallback image.
        List<AdvertModel> advertModels = AdvertUtils.searchAdvertByLocation("banner");
        List<Object> urlList = new ArrayList<>();
        if (advertModels != null && advertModels.size() > 0) { // 有广告
            for (AdvertModel model : advertModels) {
                urlList.add(new BannerImageInfo(model));
                // Each ad is recorded as shown once, when the banner data is built, and not again
                // when its slot scrolls into view.
                AdvertUtils.showAdvertRecord(mContext, model);
            }
        } else {
            urlList.add(new LocalImageInfo(R.mipmap.gcgjx_ic_banner));
        }

        //设置数据源
        xBanner.setBannerData(R.layout.fhad_item_banner, urlList);
        // Each slot root is a RelativeLayout from fhad_item_banner. It is cleared first so that
        // content from an earlier item does not stay under the new one.
        xBanner.loadImage((banner, model, view, position) -> {
            RelativeLayout relativeLayout = (RelativeLayout)view;
            relativeLayout.removeAllViews();
            if (model instanceof BannerImageInfo) {
                // For ad items the banner's "url" value is the AdvertModel itself, so it is cast
                // back rather than loaded as an address.
                AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                helper.showAdvertModelItem((AppCompatActivity)mContext, relativeLayout, advertModel);
            }else if(model instanceof LocalImageInfo){
                //本地图片
                ImageView imageView = new ImageView(mContext);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                relativeLayout.addView(imageView,0,params);
                // For the local item the stored value is a drawable resource id, here
                // R.mipmap.gcgjx_ic_banner, which Glide loads directly.
                int url = (int) ((LocalImageInfo) model).getXBannerUrl();
                Glide.with(view.getContext()).load(url).into(imageView);
            }
        });

        xBanner.setOnItemClickListener((banner, model, view, i) -> {
            if (model instanceof BannerImageInfo) {
                AdvertModel advertModel = (AdvertModel) ((BannerImageInfo) model).getXBannerUrl();
                // Ads of type 4 are not opened on tap; every other ad type goes to clickAdvert,
                // and taps on the local image do nothing.
                if (advertModel.getAdvert_type() != 4){
                    AdvertUtils.clickAdvert((AppCompatActivity)mContext, advertModel);
                }
            }
        });

        xBanner.startAutoPlay();
    }





}

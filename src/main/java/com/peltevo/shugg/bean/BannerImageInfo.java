package com.peltevo.shugg.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.thl.thl_advertlibrary.network.bean.AdvertModel;

/**
 * A banner item that shows an advert; its "url" is the advert itself.
 */
public class BannerImageInfo extends SimpleBannerInfo {
    private final AdvertModel advertModel;

    public BannerImageInfo(AdvertModel advertModel) {
        this.advertModel = advertModel;
    }

    @Override
    public Object getXBannerUrl() {
        return advertModel;
    }
}

/* Stand-in for XBanner (com.stx.xhb.xbanner, not served): one banner item; its image source. */
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}

/*
 * Stand-in for the private advert library's bottom banner (com.thl.thl_advertlibrary): no advert is
 * served, so initSuccess is never reported and the container stays empty.
 */
package com.thl.thl_advertlibrary.helper;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.thl.thl_advertlibrary.network.bean.AdvertModel;

public class InterBannerAdvertHelper {

    public interface OnIntercrionAdvertListener {
        void initSuccess(View adView);

        void advertClick();

        void advertDismiss();
    }

    public InterBannerAdvertHelper(AppCompatActivity activity, AdvertModel model) {
    }

    public void setListener(OnIntercrionAdvertListener listener) {
    }

    /** No advert loads, so the listener's initSuccess never comes. */
    public void initAdvert(ViewGroup container) {
    }

    public void showAdvert(ViewGroup container, View adView) {
        container.removeAllViews();
        container.addView(adView);
    }
}

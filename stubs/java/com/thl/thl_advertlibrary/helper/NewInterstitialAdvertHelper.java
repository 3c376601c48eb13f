/*
 * Stand-in for the private advert library's interstitial (com.thl.thl_advertlibrary): no advert is
 * served, so nothing is loaded.
 */
package com.thl.thl_advertlibrary.helper;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public class NewInterstitialAdvertHelper {

    public NewInterstitialAdvertHelper(WeakReference<AppCompatActivity> activity, String location) {
    }

    public void loadNewInterstitialAd() {
    }
}

/*
 * Stand-in for the private advert library's rewarded video (com.thl.thl_advertlibrary): no video is
 * served, and the video is reported watched at once, so the job behind it goes on.
 */
package com.thl.thl_advertlibrary.helper;

import android.content.Context;

public class TTAdRewardVideoHelper {

    public interface TTAdVideoListener {
        void onPlayComplete();

        void onSkip();
    }

    public TTAdRewardVideoHelper(Context context) {
    }

    public void showWaterModel(TTAdVideoListener listener) {
        listener.onPlayComplete();
        listener.onSkip();
    }
}

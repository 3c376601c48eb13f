/*
 * Stand-in for the private advert library's banner helper (com.thl.thl_advertlibrary): no advert is
 * served, so nothing is placed.
 */
package com.thl.thl_advertlibrary.helper;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.thl.thl_advertlibrary.network.bean.AdvertModel;

public class BannerAdvertHelper {

    public void showAdvertModelItem(AppCompatActivity activity, ViewGroup container, AdvertModel model) {
    }
}

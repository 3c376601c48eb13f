/*
 * Stand-in for the private advert library (com.thl.thl_advertlibrary): no advert is served, so every
 * advert location is empty.
 */
package com.thl.thl_advertlibrary.utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.thl.thl_advertlibrary.network.bean.AdvertModel;

import java.util.ArrayList;
import java.util.List;

public class AdvertUtils {

    public static List<AdvertModel> searchAdvertByLocation(String location) {
        return new ArrayList<>();
    }

    public static AdvertModel searchFirstAdvertByLocation(String location) {
        return null;
    }

    /** Showing statistics are dropped. */
    public static void showAdvertRecord(Context context, AdvertModel model) {
    }

    /** No advert is served, so there is nothing to open. */
    public static void clickAdvert(AppCompatActivity activity, AdvertModel model) {
    }
}

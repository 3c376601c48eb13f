/*
 * Stand-in for the private gold library's reverse-geocoding call (com.fh.fhgoldlibrary): its server
 * can't be had, so the address of "longitude,latitude" comes from the device's Geocoder, off the
 * main thread; the answer arrives on the main thread.
 */
package com.fh.fhgoldlibrary.retrofit;

import android.location.Address;
import android.location.Geocoder;

import com.fh.fhgoldlibrary.bean.CoordinateModel;
import com.fh.fhgoldlibrary.bean.CoordinateModel.RegeocodeBean;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.retrofit.base.BaseObserver;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RetrofitMethod {

    public static void coordinateConvert(String token, String location, String radius, BaseObserver<CoordinateModel> observer) {
        Observable.fromCallable(() -> {
            String[] lonLat = location.split(",");
            if (lonLat.length != 2) {
                throw new IOException("no coordinate to convert");
            }
            List<Address> found = new Geocoder(MyApplication.getContext(), Locale.CHINA)
                    .getFromLocation(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0]), 1);
            if (found == null || found.isEmpty()) {
                throw new IOException("no address for " + location);
            }
            Address a = found.get(0);
            return new CoordinateModel(new RegeocodeBean(
                    new RegeocodeBean.AddressComponentBean(a.getAdminArea(), a.getLocality(), a.getSubLocality()),
                    Collections.singletonList(new RegeocodeBean.AoisBean(a.getFeatureName()))));
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

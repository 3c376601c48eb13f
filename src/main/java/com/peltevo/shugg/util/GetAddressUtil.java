package com.peltevo.shugg.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The address of a place, looked up through Android's Geocoder. The lookup is synchronous: when
 * getAddress returns, mLocationResult holds the address line, or "" when none was found.
 */
public class GetAddressUtil {
    public static String mLocationResult = "";

    public static void getAddress(Context context, double longitude, double latitude) {
        mLocationResult = "";
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                mLocationResult = found.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

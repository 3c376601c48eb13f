/*
 * Stand-in for the private advert library (com.thl.thl_advertlibrary): the advert configuration is
 * not fetched; no advert is served.
 */
package com.thl.thl_advertlibrary.network;

import android.content.Context;

public class Fhad_HttpMethodUtils {

    public static void updateAdvert(Context context) {
    }
}

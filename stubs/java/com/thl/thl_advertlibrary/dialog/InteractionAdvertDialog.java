/*
 * Stand-in for the private advert library's interstitial dialog (com.thl.thl_advertlibrary): no
 * advert is served, so show() never opens it.
 */
package com.thl.thl_advertlibrary.dialog;

import android.app.Activity;
import android.app.Dialog;

public class InteractionAdvertDialog extends Dialog {

    public InteractionAdvertDialog(Activity activity, String location) {
        super(activity);
    }

    @Override
    public void show() {
    }
}

/* Stand-in for MVPArms' generated Glide entry (com.jess.arms, not served): hands on to Glide itself. */
package com.jess.arms.http.imageloader.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideArms {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}

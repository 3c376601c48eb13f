package com.peltevo.shugg.custom;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.peltevo.shugg.R;
import com.thl.thl_advertlibrary.helper.BannerAdvertHelper;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

/**
 * The exit question that Back on the main screen shows, with the "finishmulti" advert above it when
 * one is served. Exit closes the activity, and with it the app.
 */
public class ClosedAdvertDialog extends Dialog {
    private final AppCompatActivity activity;

    public ClosedAdvertDialog(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_closed_advert);
        new BannerAdvertHelper().showAdvertModelItem(activity, findViewById(R.id.closed_advert),
                AdvertUtils.searchFirstAdvertByLocation("finishmulti"));
        findViewById(R.id.closed_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.closed_ok).setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
    }
}

/*
 * Stand-in for XBanner (com.stx.xhb.xbanner, not served): shows the items it is given one at a time
 * in the item layout, filled by the adapter; auto-play moves to the next item every few seconds,
 * and a tap reports the item shown.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike XBanner, which pages its items through a ViewPager the user can swipe and draws indicator
 * points, this stub shows only the current item as one inflated view, with no swipe and no
 * indicator.
 */
public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private static final long INTERVAL_MS = 3000;
    private final List<Object> models = new ArrayList<>();
    private int layoutResId;
    private int position;
    private XBannerAdapter adapter;
    private OnItemClickListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!models.isEmpty()) {
                position = (position + 1) % models.size();
                showCurrent();
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerData(int layoutResId, List<?> models) {
        this.layoutResId = layoutResId;
        this.models.clear();
        this.models.addAll(models);
        position = 0;
        showCurrent();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        showCurrent();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void startAutoPlay() {
        removeCallbacks(next);
        postDelayed(next, INTERVAL_MS);
    }

    public void stopAutoPlay() {
        removeCallbacks(next);
    }

    private void showCurrent() {
        removeAllViews();
        if (models.isEmpty() || layoutResId == 0) {
            return;
        }
        final int shown = position;
        final Object model = models.get(shown);
        View item = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        addView(item);
        if (adapter != null) {
            adapter.loadBanner(this, model, item, shown);
        }
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(this, model, v, shown);
            }
        });
    }
}

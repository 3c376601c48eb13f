/*
 * Stand-in for Gloading (com.billy.android.loading, not served): wraps a page in a frame that can
 * cover it with a loading, failed (tap to retry) or empty notice, or show the page itself.
 */
package com.billy.android.loading;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Gloading {
    private static final Gloading DEFAULT = new Gloading();

    public static Gloading getDefault() {
        return DEFAULT;
    }

    public Holder wrap(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout wrapper = new FrameLayout(activity);
        View page = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        if (page != null) {
            content.removeView(page);
            wrapper.addView(page, page.getLayoutParams());
        }
        content.addView(wrapper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return new Holder(wrapper);
    }

    public Holder wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            parent.addView(wrapper, index, params);
        }
        wrapper.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return new Holder(wrapper);
    }

    public static class Holder {
        private final FrameLayout wrapper;
        private final TextView status;
        private Runnable retry;

        Holder(FrameLayout wrapper) {
            this.wrapper = wrapper;
            status = new TextView(wrapper.getContext());
            status.setGravity(Gravity.CENTER);
            status.setBackgroundColor(0xFFFFFFFF);
            status.setVisibility(View.GONE);
            status.setOnClickListener(v -> {
                if (retry != null && "加载失败，点击重试".contentEquals(status.getText())) {
                    retry.run();
                }
            });
            wrapper.addView(status, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public Holder withRetry(Runnable retry) {
            this.retry = retry;
            return this;
        }

        /**
         * The notices are fixed texts in this stub, whereas real Gloading gets each status view
         * from the Adapter given to initDefault.
         */
        private void show(String text) {
            status.setText(text);
            status.setVisibility(View.VISIBLE);
            status.bringToFront();
        }

        public void showLoading() {
            show("加载中…");
        }

        public void showLoadSuccess() {
            status.setVisibility(View.GONE);
        }

        public void showLoadFailed() {
            show("加载失败，点击重试");
        }

        public void showEmpty() {
            show("暂无数据");
        }

        public ViewGroup getWrapper() {
            return wrapper;
        }
    }
}

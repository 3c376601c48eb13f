/*
 * Adds a title bar to water activities: it sets the title text and a back icon that calls
 * onBackPressed by default. An overload lets the caller supply its own click listener instead.
 */
package com.peltevo.shugg.watermark.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.peltevo.shugg.R;

public abstract class BaseTitleActivity extends BaseWaterActivity {
    /**
     * These fields are filled by the view binding class, so they are null until binding has run.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * initTitle在setContentView()后调用才生效
     */
    protected void  initTitle(String title){
        mTvTitle.setText(title);
        mIvBack.setOnClickListener(view ->   onBackPressed());
    }

    protected void  initTitle(String title, final View.OnClickListener listener){
        mTvTitle.setText(title);
        mIvBack.setOnClickListener(listener);
    }

}

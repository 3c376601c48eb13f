/*
 * Shows the ruler layout under a title bar whose left icon finishes the activity. initView logs a
 * "ruler" event through MyApplication and runs an advert lookup for the "finishmulti" location.
 * initNewInteractionAdData loads an interstitial advert for a given key.
 */
package com.peltevo.shugg.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.peltevo.shugg.R
import com.peltevo.shugg.app.BaseActivity
import com.peltevo.shugg.app.MyApplication
import com.thl.thl_advertlibrary.helper.NewInterstitialAdvertHelper
import com.thl.thl_advertlibrary.utils.AdvertUtils
import java.lang.ref.WeakReference
import tino.library.customeview.CustomTitleBar

class RulerActivity : BaseActivity() {
    private var rl_content: RelativeLayout? = null

    override fun initView() {
        rl_content = findViewById(R.id.rl_content)
        AdvertUtils.searchFirstAdvertByLocation("finishmulti")
        MyApplication.MobClickAgent("ruler")
    }
    //=========================互动广告实现==========================
    fun initNewInteractionAdData(key: String) {

        // Holding the activity only weakly keeps the helper from keeping it alive after it is
        // destroyed.
        val weakReference = WeakReference(
            mContext as AppCompatActivity)
        val newInterstitialAdvertHelper = NewInterstitialAdvertHelper(weakReference, key)
        newInterstitialAdvertHelper.loadNewInterstitialAd()
    }

    override fun initData() {
        val ar_ctb_title: CustomTitleBar = findViewById(R.id.ar_ctb_title)
        // Pressing the left title icon finishes this activity.
        ar_ctb_title.setLeftIconOnClickListener(View.OnClickListener { finish() })

    }

    override fun onDestroy() {
        super.onDestroy()
    }
    override fun initEvent() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ruler
    }

    override fun isBlackStatusBarTextView(): Boolean {
        return true
    }
}

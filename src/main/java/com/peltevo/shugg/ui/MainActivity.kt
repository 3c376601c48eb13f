/*
 * Builds the main screen as a bottom tab bar of MultiCheckBox items inside a MultiRadioGroup,
 * where each tab id is the key for a fragment class registered in FragmentCacheManager. Every tab
 * click goes through checkItem, which checks that id in the group and asks the cache manager to
 * show the matching fragment, so both stay in step. initView must call setUp on the cache manager
 * before initPageDate registers fragments. If the "apptab" advert location yields a type 0 advert,
 * a generated web tab replaces the fourth tab. initData gates advert updates on a stored agreement
 * flag and adds a bottom banner advert.
 */
package com.peltevo.shugg.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import cn.julia.superpermission.SuperPermission
import cn.sqcat.h5lib.web.TabLoadH5Fragment
import com.peltevo.shugg.R
import com.peltevo.shugg.app.BaseActivity
import com.peltevo.shugg.app.MyApplication
import com.peltevo.shugg.check.FragmentCacheManager
import com.peltevo.shugg.check.MultiCheckBox
import com.peltevo.shugg.check.MultiRadioGroup
import com.peltevo.shugg.custom.ClosedAdvertDialog
import com.peltevo.shugg.ui.fragment.MemoFragment
import com.peltevo.shugg.ui.fragment.OneFragment
import com.peltevo.shugg.ui.fragment.ThreeFragment
import com.peltevo.shugg.ui.fragment.ToolFragment
import com.peltevo.shugg.ui.fragment.TwoFragment
import com.peltevo.shugg.util.PackageUtil
import com.thl.thl_advertlibrary.helper.InterBannerAdvertHelper
import com.thl.thl_advertlibrary.network.Fhad_HttpMethodUtils
import com.thl.thl_advertlibrary.utils.AdvertUtils
import com.tino.daily_active.FHNetUtils
import com.peltevo.shugg.util.SPUtils

class MainActivity : BaseActivity(),View.OnClickListener {
    var check1: MultiCheckBox?=null
    var check2: MultiCheckBox?=null
    var check3:MultiCheckBox?=null
    var check4:MultiCheckBox?=null
    var check5:MultiCheckBox?=null
    var mrgHome:MultiRadioGroup?=null
    var fragmentCacheManager:FragmentCacheManager?=null
    /**
     * Assigned in initView and shown on back press; using it before initView throws because it is
     * lateinit.
     */
    private lateinit var closedAdvertDialog:ClosedAdvertDialog
    @SuppressLint("ResourceType")
    override fun initView() {
        closedAdvertDialog= ClosedAdvertDialog(mContext as AppCompatActivity)
        rl_content=findViewById(R.id.rl_content)
        mrgHome = findViewById(R.id.mrg_main)
        check1 = findViewById(R.id.mcb_1)
        check1!!.setOnClickListener(this)
        check2 = findViewById(R.id.mcb_2)
        check2!!.setOnClickListener(this)
        check3 = findViewById(R.id.mcb_3)
        check3!!.setOnClickListener(this)
        check4 = findViewById(R.id.mcb_4)
        check4!!.setOnClickListener(this)
        check5 = findViewById(R.id.mcb_5)
        check5!!.setOnClickListener(this)
        fragmentCacheManager = FragmentCacheManager()
        // Binds the manager to this activity and the fl_content container, which must happen
        // before any fragment is registered or shown.
        fragmentCacheManager!!.setUp(this ,R.id.fl_content)
        initPageDate()
        // Whenever the cache manager invokes this listener, selection returns to the first tab.
        fragmentCacheManager!!.setListener {
            checkItem(R.id.mcb_1)
        }
    }
    private fun initPageDate(){
        val listModels = AdvertUtils.searchAdvertByLocation("apptab")
        // An empty list, or a first entry that is null or not type 0, falls through to the default
        // five-tab setup below.
        if(listModels.size>0){
            val advertBean=listModels.getOrNull(0)
            if(advertBean!=null&&advertBean.advert_type==0){
                val tabTitle = advertBean.advert_param_1
                val tabUrl = advertBean.advert_param_3
                var userID = "11256"
                // Falls back to the literal id when there is no user model or its user_id is
                // empty.
                if (MyApplication.getContext().mUserModel != null&&MyApplication.getContext().mUserModel.user_id.isNotEmpty()) {
                    userID = MyApplication.getContext().mUserModel.user_id
                }
                // The generated id does not clash with resource ids. It is the key for both the
                // radio group check and the fragment cache, so the two must match.
                val viewId=View.generateViewId()
                val checkBox=MultiCheckBox(this)
                checkBox.setCheckedColor(resources.getColor(R.color.color_tab_checked))
                checkBox.setDefaultColor(resources.getColor(R.color.color_tab_default))
                checkBox.setDefaultText(advertBean.advert_title)
                // Icon URLs for the tab come from the advert's params 0 and 4, and the title from
                // advert_title.
                checkBox.setIconUrl(advertBean.advert_param_0,advertBean.advert_param_4)
                checkBox.id=viewId
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.weight= 1.0f;
                checkBox.layoutParams=layoutParams
                checkBox.setOnClickListener { checkItem(viewId) }
                // Passes the advert's URL and title, a callback name and the user id into the web
                // fragment's arguments.
                val bundle=TabLoadH5Fragment.initBundle(tabUrl,tabTitle,
                    "getUserInfoFromAndroid",userID,true)
                // Inserted at child index 2 of the group, so it sits before the third existing
                // child.
                mrgHome!!.addView(checkBox,2)
                // Tab 4 is hidden and gets no fragment in this branch, because the web tab takes
                // its place in the bar.
                check4!!.visibility = View.GONE
                fragmentCacheManager!!.addFragmentToCache(R.id.mcb_1,OneFragment::class.java)
                fragmentCacheManager!!.addFragmentToCache(R.id.mcb_2,TwoFragment::class.java)
                fragmentCacheManager!!.addFragmentToCache(R.id.mcb_3,ToolFragment::class.java)
                fragmentCacheManager!!.addFragmentToCache(viewId,TabLoadH5Fragment::class.java,bundle)
                fragmentCacheManager!!.addFragmentToCache(R.id.mcb_5,ThreeFragment::class.java)
                checkItem(R.id.mcb_1)
                // Returning here skips the default registration, so the memo fragment is never
                // cached when the web tab is present.
                return
            }
        }
        fragmentCacheManager!!.addFragmentToCache(R.id.mcb_1,OneFragment::class.java)
        fragmentCacheManager!!.addFragmentToCache(R.id.mcb_2,TwoFragment::class.java)
        fragmentCacheManager!!.addFragmentToCache(R.id.mcb_3,ToolFragment::class.java)
        fragmentCacheManager!!.addFragmentToCache(R.id.mcb_4,MemoFragment::class.java)
        fragmentCacheManager!!.addFragmentToCache(R.id.mcb_5,ThreeFragment::class.java)
        checkItem(R.id.mcb_1)
    }

    /**
     * 其他数据获取
     */
    override fun initData() {
        // The stored value must be an Int or the cast throws. Only the value 1 triggers the advert
        // update and hardware report.
        val sp = SPUtils.get(MyApplication.getContext(), "is_agreement", 0)
        if(sp as Int ==1) {
            Fhad_HttpMethodUtils.updateAdvert(this)
            val channelValue = PackageUtil.getChannelName("UMENG_CHANNEL")
            // The hardware report is skipped when the channel name equals this value, ignoring
            // case.
            if(!"yingyongbao".equals(channelValue,true)) {
                FHNetUtils.sendHardWareInfo(this, "measure11")
            }
        }
        val disagreeAdShow = SPUtils.get(MyApplication.getContext(), "is_disagree_adshow", 0) as Int
        initAdBottom()
        SuperPermission.init(application, "com.nanjingcl.celiang");
    }
    //===================================底部广告代码实现====================================
    lateinit var rl_content:RelativeLayout
   fun initAdBottom(){
       val advertBeans = AdvertUtils.searchFirstAdvertByLocation("neirong5")
       // Built from the first advert found for "neirong5". Once the helper reports success, its
       // view is placed into rl_content.
       val interBannerAdvertHelper = InterBannerAdvertHelper(mContext as AppCompatActivity,
           advertBeans)
       interBannerAdvertHelper.setListener(object : InterBannerAdvertHelper.OnIntercrionAdvertListener{
           override fun initSuccess(adView: View) {
               interBannerAdvertHelper.showAdvert(rl_content,adView)
           }
           override fun advertDismiss() {
           }
           override fun advertClick() {
               }
       })
       interBannerAdvertHelper.initAdvert(rl_content)
   }

//=========================================================================================
    override fun onBackPressed() {
       // Never calls super, so back never closes the activity directly. It shows the closing
       // dialog unless the activity is already finishing.
       if(!isFinishing){
           closedAdvertDialog.show()
       }
    }
    override fun onClick(v: View?) {
        // Routes the five XML tabs by view id. A null view throws here.
        checkItem(v!!.id)
    }
    private  fun checkItem(id: Int) {
        mrgHome!!.check(id)
        fragmentCacheManager!!.setCurrentFragment(id)
    }
    override fun initEvent() {
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun isBlackStatusBarTextView(): Boolean {
        return true
    }
}

/*
 * Copies a just-produced picture into the DCIM folder, shows it, and offers sharing, a full-size
 * view, a return home and an upload that leads to the work-record screen. actionStart packs the
 * source path and a name prefix into the intent, and getBundleExtras reads them back. initData
 * depends on those fields being set and in turn fills newPath, which every click handler reads.
 * The upload runs only after a two-second debounce and a login check. On success it stores the
 * returned url, opens RecordWorkActivity, posts a RefreshEvent and closes this screen.
 */
package com.peltevo.shugg.watermark;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.ui.MainActivity;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.watermark.base.BaseTitleActivity;
import com.peltevo.shugg.watermark.dialog.ImageDialog;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.peltevo.shugg.watermark.event.WorkCameraEvent;
import com.peltevo.shugg.watermark.ui.LoginActivity;
import com.peltevo.shugg.watermark.ui.RecordWorkActivity;
import com.peltevo.shugg.watermark.utils.BitmapUtils;
import com.peltevo.shugg.watermark.utils.ClickUtil;
import com.peltevo.shugg.watermark.utils.CopyUtils;
import com.peltevo.shugg.watermark.utils.FileUtils;
import com.peltevo.shugg.watermark.utils.ShareUtils;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PicSaveActivity extends BaseTitleActivity {
    /**
     * Intent extra keys: actionStart writes both values under them and getBundleExtras reads them
     * back under the same keys.
     */
    public static String IMG_PATH = "0x01";
    public static String IMG_TYPE = "0x02";
    @BindView(R.id.aps_iv_result)
    ImageView mIvResult;
    @BindView(R.id.aps_tv_path)
    TextView mTvPath;
    @BindView(R.id.aps_qq_friend)
    LinearLayout mLlQQFriend;
    @BindView(R.id.aps_wx_center)
    LinearLayout mLlWxCenter;
    @BindView(R.id.aps_wx_friend)
    LinearLayout mLlWxFriend;
    @BindView(R.id.tv_gohome)
    TextView mBtnGoHome;
    @BindView(R.id.btn_record_work)
    Button mBtnRecordWork;
    /**
     * oldImagePath is the incoming file and type is the prefix for the saved file name; newPath
     * stays empty until initData runs.
     */
    private String oldImagePath, type;
    private String newPath = "";

    public static void actionStart(Activity activity, String path, String type) {
        Intent intent = new Intent(activity, PicSaveActivity.class);
        intent.putExtra(IMG_PATH, path);
        intent.putExtra(IMG_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        oldImagePath = extras.getString(IMG_PATH);
        type = extras.getString(IMG_TYPE);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        initTitle("预览保存");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_save;
    }

    @Override
    protected void initData() {
        super.initData();
        // This local shadows the field and holds only the extension after the last dot, e.g.
        // "/cache/a.jpg" gives "jpg"; a path with no dot gives index -1 + 1 = 0, so the whole path
        // becomes the "extension".
        String type = oldImagePath.substring(oldImagePath.lastIndexOf(".") + 1);
        // With prefix "work", a clock value of 123 and extension "jpg", the target is the DCIM
        // path followed by "/work123.jpg"; the timestamp keeps repeated saves from sharing a name.
        newPath = FileUtils.getDCIMPath() + "/" + this.type + System.currentTimeMillis() + "." + type;
        // When the copy fails the original path is kept, so the preview, sharing and upload still
        // have a file to point at.
        if (!CopyUtils.copyFile(oldImagePath, newPath)) {
            newPath = oldImagePath;
        }
        // The album entry is made for whichever path survived, before the preview loads it.
        BitmapUtils.add2Album(mContext, new File(newPath));
        Glide.with(mContext).load(newPath).into(mIvResult);
        // The source goes only after a complete copy; from here on every action uses newPath.
        if (!newPath.equals(oldImagePath)) {
            new File(oldImagePath).delete();
        }
        // Shows the final location, which is the original path when the copy failed.
        mTvPath.setText("路径为：" + newPath);
    }

    @OnClick({R.id.aps_iv_result, R.id.aps_qq_friend,
            R.id.aps_wx_center, R.id.aps_wx_friend
            , R.id.tv_gohome,
            R.id.btn_record_work
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aps_qq_friend:
                ShareUtils.sharePictureToQQFriend(mContext, new File(newPath));
                break;
            case R.id.aps_wx_center:
                ShareUtils.sharePictureToTimeLine(mContext, new File(newPath));
                break;
            case R.id.aps_wx_friend:
                ShareUtils.sharePictureToWechatFriend(mContext, new File(newPath));
                break;
            case R.id.tv_gohome:
                Intent intentG = new Intent(mContext, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK;
                // the pair empties the current task so MainActivity becomes its root.
                intentG.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intentG.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentG);
                break;
            case R.id.aps_iv_result:
                new ImageDialog(this).setImageUrl(newPath).show();
                break;
            case R.id.btn_record_work:
                // Taps within 2000 ms of the last accepted one are dropped, so one press cannot
                // start two uploads.
                if (ClickUtil.isFastClick(2000)) {
                    return;
                }
                // A logged-out user is sent to LoginActivity and nothing is uploaded; the button
                // must be pressed again after login.
                if (MyApplication.getContext().isLogin()) {
                    doPic(newPath);
                } else {
                    readyGo(LoginActivity.class);
                }
                break;
        }
    }


    /**
     * The parameter shadows the field. A path equal to "0" leaves body null and passes that null
     * straight to imgUpload.
     */
    private void doPic(String newPath) {
        MultipartBody.Part body = null;
        if (!newPath.equals("0")) {
            //创建 RequestBody，用于封装构建RequestBody
            File file = new File(newPath);
            // The whole file is the request body, sent as a form part named "file" under its own
            // file name.
            RequestBody requestFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
            //MultipartBody.Part  和后端约定好Key，这里的partName是用file
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }
        // The loading view opens before the request, and both onNext and onError close it.
        loadingView.showLoading("去记工");
        RetrofitMethod.imgUpload(body, new BaseObserver<BaseEntity<Object>>() {
            @Override
            public void onNext(BaseEntity<Object> baseResult) {
                loadingView.hideLoading();
                if (baseResult.isSuccess()) {
                    try {
                        // The untyped data payload is turned back into JSON text so its "url" key
                        // can be read. When the key is missing, getString throws, and the catch
                        // only prints the trace, so the screen stays open without navigating.
                        JSONObject json = new JSONObject(new Gson().toJson(baseResult.getData()));
                        String picUrl = json.getString("url");
                        SPUtils.put(mContext, "camer_go_recorkwork_picurl", picUrl);
                        Bundle bundle = new Bundle();
                        // The record screen receives a null "bean" and an empty "selectDate" along
                        // with the url stored just above.
                        bundle.putSerializable("bean", null);
                        bundle.putSerializable("selectDate", "");
                        readyGo(RecordWorkActivity.class, bundle);

                        RefreshEvent refreshEvent = new RefreshEvent();
                        // The event carries the uploaded url and an empty second value to whoever
                        // is subscribed on the default bus.
                        refreshEvent.setWorkCameraEvent(new WorkCameraEvent(picUrl, ""));
                        EventBus.getDefault().post(refreshEvent);
                        // Closing comes after starting the next screen and posting the event, so
                        // the user lands on RecordWorkActivity.
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-success result shows the server's message and leaves the screen open
                    // for another try.
                    Toast.makeText(mContext, baseResult.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                loadingView.hideLoading();
                // A transport or parse failure shows the throwable's raw toString text.
                Toast.makeText(mContext, throwable.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}

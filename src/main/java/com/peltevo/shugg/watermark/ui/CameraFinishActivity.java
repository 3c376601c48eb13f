/*
 * Previews a captured photo and, when the user picks it, uploads it and posts the returned url to
 * the rest of the app. The photo path and page flag arrive in the launching Bundle, Glide loads
 * the path into the preview, and the use button sends the file as multipart form data through
 * RetrofitMethod.imgUpload. On success a RefreshEvent carrying a WorkCameraEvent goes out on the
 * default EventBus and the screen closes. A failed result or an error shows a toast and keeps the
 * screen open.
 */
package com.peltevo.shugg.watermark.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.peltevo.shugg.R;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.watermark.base.BaseWaterActivity;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.peltevo.shugg.watermark.event.WorkCameraEvent;
import com.peltevo.shugg.watermark.utils.ClickUtil;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraFinishActivity extends BaseWaterActivity {

    @BindView(R.id.tv_back)
    TextView mIvBack;
    @BindView(R.id.tv_use)
    TextView mIvUse;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;

    private String photoPath;
    private String pageComeFlag;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // Either value is null if the launcher left it out, and a null or empty path makes the use
        // button do nothing.
        photoPath = bundle.getString("photoPath");
        pageComeFlag = bundle.getString("pageComeFlag");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_finish;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
    }

    @Override
    protected void initData() {
        super.initData();
        Glide.with(mContext).load(photoPath).into(mIvPhoto);
    }

    @OnClick({R.id.tv_back, R.id.tv_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_use:
                doPic();
                break;
        }
    }

    private void doPic() {
        // Without a path there is nothing to upload, so the tap is ignored with no message.
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        // A tap that ClickUtil judges too fast against the 2000 threshold is dropped before any
        // request is built or the loading view appears.
        if (ClickUtil.isFastClick(2000)) {
            return;
        }
        MultipartBody.Part body = null;
        // The path "0" sends no file part, so imgUpload receives a null body.
        if (photoPath.equals("0")) {
            body = null;
        } else {
            File file = new File(photoPath);
            // The whole file is sent under the form field "file" and keeps its own file name.
            RequestBody photoRequestBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
            body = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
        }
        loadingView.showLoading("上传图片中");
        RetrofitMethod.imgUpload(body, new BaseObserver<BaseEntity<Object>>() {
            @Override
            public void onNext(BaseEntity<Object> entity) {
                loadingView.hideLoading();
                if (entity.isSuccess()) {
                    try {
                        // The data is turned back into JSON with Gson so its url field can be read
                        // whatever type Gson parsed it into. A missing url throws JSONException,
                        // which is only printed, and the screen stays open.
                        JSONObject object = new JSONObject(new Gson().toJson(entity.getData()));
                        String photoPath = object.getString("url");
                        RefreshEvent refreshEvent = new RefreshEvent();
                        // pageComeFlag is passed on unchanged so the receiver can tell which page
                        // asked for the photo.
                        refreshEvent.setWorkCameraEvent(new WorkCameraEvent(photoPath, pageComeFlag));
                        EventBus.getDefault().post(refreshEvent);
                        // The screen closes only after the event has been posted.
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The loading view is hidden on this path too, so it does not stay up after a
                // failed request.
                super.onError(e);
                loadingView.hideLoading();
                Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

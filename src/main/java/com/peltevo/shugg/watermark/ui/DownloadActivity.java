/*
 * This screen reads its export options from the launching bundle, shows the chosen kind and range,
 * and on a tap asks the server for a spreadsheet through one of two Retrofit calls. A successful
 * reply is read as a map whose "url" entry goes to DownloadFileUtil, which saves into the public
 * Downloads folder. The success and failure callbacks both go through runOnUiThread before
 * touching views or toasts. A server refusal shows the server's message instead.
 */
package com.peltevo.shugg.watermark.ui;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.watermark.base.BaseTitleActivity;
import com.peltevo.shugg.watermark.utils.DownloadFileUtil;

import java.util.Map;

/**
 * 导出记工表: the server makes the spreadsheet of the records of a project (summaryType "项目",
 * project_id) or of a worker ("工人", member_id) from startDate to endDate (all days when empty),
 * for the role in SP "owner"; it is downloaded into the phone's Download folder, and the screen
 * says where it is.
 */
public class DownloadActivity extends BaseTitleActivity {
    private TextView mTvPath;
    private int project_id;
    private int member_id;
    private String summaryType;
    private String startDate;
    private String endDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // getInt gives 0 for a missing key; only one of project_id and member_id is used, chosen
        // by summaryType.
        project_id = extras.getInt("project_id");
        member_id = extras.getInt("member_id");
        summaryType = extras.getString("summaryType");
        startDate = extras.getString("startDate");
        endDate = extras.getString("endDate");
    }

    @Override
    protected void initView() {
        initTitle("导出记工表");
        mTvPath = findViewById(R.id.tv_path);
        TextView range = findViewById(R.id.tv_range);
        // TextUtils.isEmpty is true for null too, so a missing startDate shows the all-dates
        // label; endDate is shown only beside a start date.
        range.setText(summaryType + "记工表：" + (TextUtils.isEmpty(startDate) ? "全部日期" : startDate + " 至 " + endDate));
        findViewById(R.id.tv_download).setOnClickListener(v -> export());
    }

    private void export() {
        // Falls back to Constant.OWNER_WORKER when nothing is stored; the cast expects a String
        // under "owner".
        String owner = (String) SPUtils.get(MyApplication.getContext(), "owner", Constant.OWNER_WORKER);
        BaseObserver<BaseEntity<Object>> observer = new BaseObserver<BaseEntity<Object>>() {
            @Override
            public void onNext(BaseEntity<Object> entity) {
                if (entity.isSuccess()) {
                    // The reply's data is taken as a map, and its "url" value is handed to
                    // download.
                    download((String) ((Map<?, ?>) entity.getData()).get("url"));
                } else {
                    Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Only the exact string "工人" selects the worker export; any other value, null included,
        // exports by project_id.
        if ("工人".equals(summaryType)) {
            RetrofitMethod.excelMember(startDate, endDate, owner, member_id, observer);
        } else {
            RetrofitMethod.excel(startDate, endDate, owner, project_id, observer);
        }
    }

    private void download(String url) {
        // The absolute path of the shared Downloads directory is the folder DownloadFileUtil
        // writes into.
        String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        DownloadFileUtil.downloadFile(this, url, folder, "", new DownloadFileUtil.DownloadFileListener() {
            @Override
            public void onSuccess(String filePath) {
                runOnUiThread(() -> mTvPath.setText("已保存到 " + filePath));
            }

            @Override
            public void onFailed() {
                runOnUiThread(() -> Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show());
            }

            // A cancelled download leaves the screen as it was, with no message.
            @Override
            public void onCancel() {
            }
        });
    }
}

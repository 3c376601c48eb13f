/*
 * Lets the user rename one project and report the new name back. The project arrives as the
 * serializable "bean" extra, and initData reads it, so getBundleExtras must have run first. Its
 * current name fills the edit field. Tapping save sends the entered name with the project's type
 * and id to the server. On success the activity returns the name under "projectName" with
 * ProjectDetailActivity.result_code and closes; on failure it shows the server message and stays
 * open.
 */
package com.peltevo.shugg.watermark.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltevo.shugg.R;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.watermark.base.BaseTitleActivity;
import com.peltevo.shugg.watermark.bean.ProjectModel;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

/**
 * @Description: 修改项目名称
 */
public class ProjectEditNameActivity extends BaseTitleActivity {

    @BindView(R.id.et_project_name)
    EditText mEtProjectName;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    private ProjectModel projectModel;

    /**
     * 获取传递过来的信息
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The cast project is kept for the whole screen, because doProjectEdit later takes its
        // type and id from it.
        projectModel = (ProjectModel) extras.getSerializable("bean");

    }


    @Override
    protected void initView() {
        super.initView();
        StatusBarTransluteUtils mStatusBarTransluteUtils = StatusBarTransluteUtils.newInstance(this);
        mStatusBarTransluteUtils.setStatusBarTransparent().setTextBlack(true);
        initTitle("项目设置");
    }

    @Override
    protected void initData() {
        // With no name the field stays empty. Otherwise the cursor index is the name length, so a
        // 6-character name gives selection 6, just after the last character.
        if (projectModel.getName() != null) {
            mEtProjectName.setText(projectModel.getName());
            mEtProjectName.requestFocus();
            mEtProjectName.setSelection(projectModel.getName().length());  //将光标移至文字末尾
        }
    }


    @OnClick({R.id.tv_save})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_save) {
            doSave();
        }
    }

    private void doSave() {
        String projectName = mEtProjectName.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so a name made only of spaces
        // is still sent.
        if (!TextUtils.isEmpty(projectName)) {
            doProjectEdit(projectName);
        } else {
            Toast.makeText(mContext, "项目名称不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void doProjectEdit(String projectName) {
        // Type and project id always come from the project passed in; only the name comes from the
        // user.
        RetrofitMethod.projectEdit(projectName, projectModel.getType(), projectModel.getProject_id(), new BaseObserver<BaseEntity<Object>>() {

            @Override
            public void onNext(BaseEntity<Object> model) {
                if (model.isSuccess()) {
                    Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                    //返回数据
                    Intent intent = new Intent();
                    // This is the same string that was sent to the server, so the caller receives
                    // exactly the accepted name.
                    intent.putExtra("projectName", projectName);
                    // The result code is ProjectDetailActivity's constant, so that screen can
                    // recognise this result when it returns.
                    setResult(ProjectDetailActivity.result_code, intent);
                    finish();
                } else {
                    Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_editname;
    }


}

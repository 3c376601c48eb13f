/*
 * Records one work entry priced by a single typed amount. Tapping the confirm view runs doSure,
 * which validates through the base class, builds a RecordWorkModel with setDuanParam and submits
 * it with loadRecordAdd_API. Project id, date, member ids, remark and pictures all come from
 * inherited state. A main-thread RefreshEvent handler updates the camera area and reloads the
 * project model and member list.
 */
package com.peltevo.shugg.watermark.ui.work.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.bean.RecordWorkModel;
import com.peltevo.shugg.watermark.event.ProjectModelEvent;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.peltevo.shugg.watermark.utils.ClickUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JourneyWorkFragment extends BaseWorkFragment {

    @BindView(R.id.et_duan_price)
    EditText mEtDuanPrice;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    /**
     * Leaves worker_type as the base class has it. Only the other constructor sets it, and doSure
     * copies it into the model.
     */
    public JourneyWorkFragment() {

    }

    public JourneyWorkFragment(String worker_type) {
        this.worker_type = worker_type;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void initData() {
        super.initData();


    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_sure:
                // When ClickUtil.isFastClick, called with 5 * 1000, returns true, this tap ends
                // here and doSure never runs.
                if (ClickUtil.isFastClick(5 * 1000)) {
                    return;
                }
                doSure();
                break;
        }
    }

    private void doSure() {
        //检测
        if (doAddWork_check()) {
            // A true result from doAddWork_check stops the submit before any input is read.
            return;
        }
        // The trimmed text is passed on as a string without parsing, so an empty field gives "".
        String duanPrice = mEtDuanPrice.getText().toString().trim();
        //组装数据
        RecordWorkModel model = new RecordWorkModel();
        model.setDuanParam(projectModel.getProject_id(), context.selectDate, project_member_ids, worker_type, duanPrice, getRemark(), getPics());
        //网络请求，新增/编辑记录
        loadRecordAdd_API(model);
    }



    /**
     * The three checks are independent, and each may start a load. Their completion listeners are
     * empty, so nothing on screen is redrawn here when a load ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        showWorkCamera(event.getWorkCameraEvent());
        ProjectModelEvent projectModelEvent = event.getProjectModelEvent();
        if (projectModelEvent != null) {
            getProjectModel(projectModelEvent, new ProjectModelListener() {
                @Override
                public void getProjectModelFinish() {
                }
            });

        }
        if (event.isRefreshProjectMember()) {
            loadProjectMemberList(new ProjectModelListener() {
                @Override
                public void getProjectModelFinish() {
                }
            });
        }
        // This is the same reload as the branch above. With both flags set, loadProjectMemberList
        // runs twice.
        if (event.isRefrshWorkMember()) {
            loadProjectMemberList(new ProjectModelListener() {
                @Override
                public void getProjectModelFinish() {
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_journey;
    }
}

/*
 * Renders project cards showing the name, an edit icon, an optional record-work row, a pay or
 * team-size line and a status. Status "1" means running: dark name, edit icon shown, green "进行中",
 * record button shown. Status "2" means ended: grey "已结束" and no record button. The owner role is
 * read once from SPUtils when the adapter is built, with worker as the default, and it picks
 * between pay and team size. Edit and record taps go to ProjectListener together with the item.
 */
package com.peltevo.shugg.watermark.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.watermark.bean.ProjectModel;

import java.util.List;

/**
 * 施工项目
 */

public class ProjectAdapter extends BaseQuickAdapter<ProjectModel, BaseViewHolder> {
    private ProjectListener projectListener;
    /**
     * flag_page is fixed per adapter. owner is read once in the constructor, so a later change of
     * role in SPUtils only shows up in a newly built adapter.
     */
    private String flag_page,owner;//来源页面

    public ProjectAdapter(int layoutResId, String flag_page, List<ProjectModel> data, ProjectListener projectListener) {
        super(layoutResId, data);
        this.flag_page = flag_page;
        this.projectListener = projectListener;
        owner =(String) SPUtils.get(MyApplication.getContext(),"owner", Constant.OWNER_WORKER);
    }

    //填充设置数据
    @Override
    protected void convert(BaseViewHolder helper, ProjectModel item) {
        TextView tvProjectName = helper.getView(R.id.tv_project_name);
        ImageView ivEdit = helper.getView(R.id.iv_edit);
        tvProjectName.setText(item.getName());
        // Any status other than "1" greys the name and hides the edit icon, so its listener below
        // cannot be reached.
        if (item.getStatus().equals("1")) {
            tvProjectName.setTextColor(Color.parseColor("#333333"));
            ivEdit.setVisibility(View.VISIBLE);
        } else {
            tvProjectName.setTextColor(Color.parseColor("#999999"));
            ivEdit.setVisibility(View.GONE);
        }
        ivEdit.setOnClickListener(v -> {
            projectListener.doEditProjectDetail(item);
        });

        LinearLayout llRecordWork = helper.getView(R.id.ll_record_work);
        // The record-work row appears only for the exact value "maintab".
        if (flag_page.equals("maintab")) {
            llRecordWork.setVisibility(View.VISIBLE);
        } else {
            llRecordWork.setVisibility(View.GONE);
        }
        TextView tvPayHint = helper.getView(R.id.tv_pay_hint);
        TextView tvPay = helper.getView(R.id.tv_pay);
        // An owner value that is neither worker nor leader leaves both texts as the layout or an
        // earlier bind set them.
        if (owner.equals(Constant.OWNER_WORKER)){//项目展示作为员工工资或者班组人数
            tvPayHint.setText("薪酬");
            tvPay.setText(item.getPay());
        }else if (owner.equals(Constant.OWNER_LEADER)){
            tvPayHint.setText("班组人数");
            // The team size gets a "人" suffix, e.g. 5 becomes "5人".
            tvPay.setText(item.getNum()+"人");
        }


        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvRecordWork = helper.getView(R.id.tv_record_work);
        // A status other than "1" or "2" leaves the status text and the record button as they were
        // last set.
        if (item.getStatus().equals("1")) {
            tvStatus.setText("进行中");
            tvStatus.setTextColor(Color.parseColor("#16BAA2"));
            tvRecordWork.setVisibility(View.VISIBLE);
        } else if (item.getStatus().equals("2")) {
            tvStatus.setText("已结束");
            tvStatus.setTextColor(Color.parseColor("#999999"));
            tvRecordWork.setVisibility(View.GONE);
        }

        // The record button is hidden for ended projects, so this listener fires only for status
        // "1" or for a status left unhandled above.
        tvRecordWork.setOnClickListener(v -> {
            projectListener.doRecordWork(item);
        });
    }

    public interface ProjectListener {
        void doEditProjectDetail(ProjectModel projectModel);

        void doRecordWork(ProjectModel projectModel);
    }
}

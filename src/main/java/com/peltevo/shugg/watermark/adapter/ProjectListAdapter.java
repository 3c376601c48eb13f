/*
 * Shows projects grouped under a creation-time heading. Each outer row binds one ProjectListModel,
 * shows its create time, and fills its own vertical RecyclerView with a ProjectAdapter over that
 * group's ProjectModel list. Edit, record-work and row-tap events from every inner list go up
 * through the single ProjectListListener given to the constructor, so the hosting screen handles
 * all project actions in one place. flag_page is handed unchanged to each inner adapter.
 */
package com.peltevo.shugg.watermark.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.bean.ProjectListModel;
import com.peltevo.shugg.watermark.bean.ProjectModel;

import java.util.List;

public class ProjectListAdapter extends BaseQuickAdapter<ProjectListModel, BaseViewHolder> {

    private Context mContext;
    private ProjectListListener projectListListener;
    private String flag_page;

    public ProjectListAdapter(Context mContext, int layoutResId, String flag_page, List<ProjectListModel> data, ProjectListListener projectListListener) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.flag_page = flag_page;
        this.projectListListener = projectListListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectListModel item) {
        TextView tv_project_date = (TextView) helper.getView(R.id.tv_project_date);
        tv_project_date.setText(item.getCreate_time());

        RecyclerView recyclerview = (RecyclerView) helper.getView(R.id.recyclerview);

        // A new inner adapter and listener are built on every bind, so a recycled outer row always
        // shows the current item's group rather than the one it showed before.
        ProjectAdapter adapter = new ProjectAdapter(R.layout.activity_project_list_item_item,
                flag_page,
                item.getData(), new ProjectAdapter.ProjectListener() {
            @Override
            public void doEditProjectDetail(ProjectModel projectModel) {
                projectListListener.doEditProjectDetail(projectModel);
            }

            @Override
            public void doRecordWork(ProjectModel projectModel) {
                projectListListener.doRecordWork(projectModel);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerview.setFocusable(false);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The inner position i indexes the same list the inner adapter was built from, so
                // tapping the third inner row reports item.getData().get(2).
                projectListListener.doItemProject((ProjectModel) item.getData().get(i));
            }
        });
    }

    public interface ProjectListListener {
        void doItemProject(ProjectModel projectModel);

        void doEditProjectDetail(ProjectModel projectModel);

        void doRecordWork(ProjectModel projectModel);
    }

}

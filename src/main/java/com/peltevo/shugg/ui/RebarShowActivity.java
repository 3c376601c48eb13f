/*
 * Displays one saved rebar count record, passed in the launching intent under "bean". The photo,
 * the detected rebar boxes and any saved hand-drawn paths are loaded into a DragRectView, shown
 * next to the count, company, time and in/out label. initView reads the bean and shows a loading
 * dialog, which initData dismisses once the photo is decoded and handed to the view. Count changes
 * reported by the view are written back into the same bean, and the edit button passes that bean
 * to CheckRebarActivity. The delete button removes stored records matching the bean's numTime.
 */
package com.peltevo.shugg.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.bean.RebarBean;
import com.peltevo.shugg.bean.RebarSaveBean;
import com.peltevo.shugg.custom.DragRectView;
import com.peltevo.shugg.custom.LoadingDialog;
import com.peltevo.shugg.custom.RebarDelDialog;
import com.peltevo.shugg.util.TimeUtils;

import org.litepal.LitePal;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RebarShowActivity extends BaseActivity {
    private TextView company;
    private TextView time;
    private TextView inOrOut;
    private DragRectView dragRectView;
    private TextView rebarSize;
    /**
     * Record shown and edited on this screen; null when the intent carried no "bean" extra.
     */
    RebarSaveBean rebarSaveBean;
    private Bitmap bitmap;
    private LoadingDialog loadingDialog;
    private ArrayList<RebarSaveBean.DataLocationBean> list;

    public RebarShowActivity() {
        this.list = new ArrayList();
    }

    @Override
    protected void initView() {
        this.rebarSaveBean = (RebarSaveBean) this.getIntent().getSerializableExtra("bean");
        this.company = (TextView) this.findViewById(R.id.show_company);
        this.time = (TextView) this.findViewById(R.id.show_time);
        this.inOrOut = (TextView) this.findViewById(R.id.show_in_or_out);
        this.dragRectView = (DragRectView) this.findViewById(R.id.drag_rect);
        this.rebarSize = (TextView) this.findViewById(R.id.show_size);
        this.loadingDialog = new LoadingDialog(this.mContext);
        // The dialog stays up until initData has decoded the photo and given it to the view.
        this.loadingDialog.show();
    }

    @Override
    protected void initData() {
        // Without a record the method returns here, before the photo decode and the dialog dismiss
        // below.
        if (this.rebarSaveBean == null) {
            return;
        }
        String imgPath = this.rebarSaveBean.getImgPath();
        this.rebarSaveBean.setImgPath(imgPath);
        // decodeFile reads the whole image synchronously and returns null if the file cannot be
        // decoded.
        this.bitmap = BitmapFactory.decodeFile(imgPath);

        dragRectView.setBackgroundDrawable(bitmap);
        dragRectView.setmActivity(mContext);
        if (this.loadingDialog != null) {
           loadingDialog.dismiss();
        }
        // A non-empty inputNum, which onSizeChange sets, wins over the detected num; inputNum ""
        // with num 12 shows "12", while inputNum "15" shows "15".
        this.rebarSize.setText(rebarSaveBean.getInputNum().isEmpty() ? ""+this.rebarSaveBean.getNum() : rebarSaveBean.getInputNum());
        String dataJson = this.rebarSaveBean.getData();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DataLocationBean objects rather than maps.
        Type locationType = new TypeToken<List<RebarSaveBean.DataLocationBean>>() {
        }.getType();
        // Gson returns null for null or empty JSON, and the null check below covers that case.
        ArrayList locationList = (ArrayList) new Gson().fromJson(dataJson, locationType);
        if (locationList != null) {
            // Saved boxes are copied into RebarBean's own location type because the view takes a
            // RebarBean; order is kept, so index 0 stays the first saved box.
            List<RebarBean.DataLocationBean> rebarLocations = new LinkedList<>();
            Iterator locationIterator = locationList.iterator();
            while (locationIterator.hasNext()) {
                RebarSaveBean.DataLocationBean location = (RebarSaveBean.DataLocationBean) locationIterator.next();
                rebarLocations.add(new RebarBean.DataLocationBean(location.getLeft(), location.getTop(), location.getRight(), location.getBottom()));
            }

            RebarBean rebarBean = new RebarBean();
            rebarBean.setData(rebarLocations);
            this.dragRectView.setRebarBean(rebarBean);
            // Hand-drawn paths are optional, and a null or empty string skips restoring them.
            String drawPathJson = this.rebarSaveBean.getDrawPathList();
            if (drawPathJson != null && !drawPathJson.isEmpty()) {
                Type drawPathType = new TypeToken<List<RebarSaveBean.DrawPath>>() {
                }.getType();
                ArrayList savedPaths = (ArrayList) new Gson().fromJson(drawPathJson, drawPathType);
                LinkedList<DragRectView.DrawPath> drawPaths = new LinkedList<>();
                Iterator pathIterator = savedPaths.iterator();
                while (pathIterator.hasNext()) {
                    RebarSaveBean.DrawPath savedPath = (RebarSaveBean.DrawPath) pathIterator.next();
                    // stringToPath rebuilds an android Path from its saved string form; paint
                    // color, width and alpha carry over unchanged.
                    Path path = RebarSaveBean.stringToPath(savedPath.pathData);
                    drawPaths.add(new DragRectView.DrawPath(path, savedPath.getPaintColor(), savedPath.getPaintWidth(), savedPath.getPaintAlpha()));
                }

                this.dragRectView.setSavePathList(drawPaths);
            }

            // radius is half the width of the first detected rebar
            if (!rebarBean.getData().isEmpty()) {
                // For a first box with left 100 and right 140 the radius is 20, and abs keeps it
                // positive if left exceeds right.
                this.dragRectView.setRadius(Math.abs(((RebarBean.DataLocationBean) rebarBean.getData().get(0)).getLeft()
                        - ((RebarBean.DataLocationBean) rebarBean.getData().get(0)).getRight()) / 2);
            }
        }

        // Company text is set only when present, so an empty value leaves the layout's default
        // text.
        if (this.rebarSaveBean.getCompany() != null && !this.rebarSaveBean.getCompany().isEmpty()) {
            this.company.setText(this.rebarSaveBean.getCompany());
        }

        this.time.setText(TimeUtils.getyyyyMMddTime(this.rebarSaveBean.getNumTime()));
        TextView inOrOutView = this.inOrOut;
        // "0" selects the outbound label; any other value, including null, selects the inbound
        // label.
        String inOrOutText = "0".equals(this.rebarSaveBean.getInOrOut()) ? "出库" : "入库";
        inOrOutView.setText(inOrOutText);
    }

    @Override
    protected void initEvent() {
        this.findViewById(R.id.show_back).setOnClickListener((view)-> finish());
        dragRectView.setSizeChangeListener(new DragRectView.SizeChangeListener() {
            // Cover list changes are received with an empty task, and nothing on this screen
            // reacts to them.
            public void onCoverListSizeChange(LinkedList<DragRectView.DrawPath> list, LinkedList<DragRectView.DrawPath> list1) {
                RebarShowActivity.this.mContext.runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }

            @Override
            public void onSizeChange(final int size) {
                // Posting to the UI thread keeps the view updates on the main thread, whichever
                // thread the view reports from.
                RebarShowActivity.this.mContext.runOnUiThread(new Runnable() {
                    public void run() {
                        rebarSize.setText(""+size);
                        // Storing the count in inputNum means the edit screen receives the
                        // adjusted count rather than the detected num.
                        rebarSaveBean.setInputNum(""+size);
                    }
                });
            }
        });

        this.findViewById(R.id.show_del).setOnClickListener((view) -> new RebarDelDialog(mContext, new RebarDelDialog.RebarDelListener() {
            public void cancelListener() {
            }

            public void delListener() {
                // Rows are matched by numTime, so every stored record sharing this timestamp is
                // removed before the screen closes.
                LitePal.deleteAll(RebarSaveBean.class, "numTime = ?", "" + rebarSaveBean.getNumTime());
                finish();
            }
        }).show());
        this.findViewById(R.id.show_edit).setOnClickListener((view) -> {
            // The current bean goes to CheckRebarActivity with any count set by onSizeChange;
            // finishing keeps this screen off the back stack.
            Intent intent = new Intent(mContext, CheckRebarActivity.class);
            intent.putExtra("bean", rebarSaveBean);
            startActivity(intent);
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rebar_show;
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }
}

/*
 * Shows a rebar photo with one circle per detected bar, lets the user adjust circle radius,
 * number-label spacing and freehand cover strokes, and saves the result as a RebarSaveBean record
 * in LitePal. initData has two paths: when a "bean" extra is present it reloads that record by
 * numTime and restores boxes and strokes from their JSON strings; otherwise it decodes the
 * "img_path" image and sends it to the recognition service, building a new record from the
 * response. The seek bars, buttons and the DragRectView size callback all write into the shared
 * rebarSaveBean, which the save button persists on a background thread. Static helpers at the end
 * compress an image and report file and bitmap sizes.
 */
package com.peltevo.shugg.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltevo.shugg.R;
import com.peltevo.shugg.bean.RebarBean;
import com.peltevo.shugg.bean.RebarSaveBean;
import com.peltevo.shugg.chengdu.BaseEntity_Cd;
import com.peltevo.shugg.custom.DragRectView;
import com.peltevo.shugg.custom.LoadingDialog;
import com.peltevo.shugg.custom.RemarkStateDialog;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 查看钢筋根数界面.
 */
public class CheckRebarActivity extends com.peltevo.shugg.app.BaseActivity {

    private Bitmap bitmap;
    DragRectView dragRectView;
    private SeekBar rebar_txt_seek;
    private SeekBar rebar_size_seek;
    private SeekBar coverPenSizeSeek;
    private TextView rebarSize;
    private ImageView redoImg;
    private ImageView undoImg;
    private TextView coverSize;
    private LinearLayout rebarSetLinear;
    private LinearLayout rebarCoverLinear;
    private LoadingDialog loadingDialog;
    /**
     * Holds the last recognition result converted to the save format; cleared before each refill
     * so results never accumulate.
     */
    private ArrayList<RebarSaveBean.DataLocationBean> list = new ArrayList<>();
    /**
     * The record being edited; every UI handler writes into this one instance and the save button
     * persists it.
     */
    RebarSaveBean rebarSaveBean;

    @Override
    protected void initView() {

        dragRectView = findViewById(R.id.drag_rect);
        rebar_txt_seek = findViewById(R.id.rebar_txt_seek);
        rebar_size_seek = findViewById(R.id.rebar_size_seek);
        rebarSize = findViewById(R.id.rebar_size);
        redoImg = findViewById(R.id.rebar_cover_redo);
        undoImg = findViewById(R.id.rebar_cover_undo);
        coverSize = findViewById(R.id.rebar_cover_size);
        coverPenSizeSeek = findViewById(R.id.rebar_cover_pen_seek);
        rebarSetLinear = findViewById(R.id.rebar_set_linear);
        rebarCoverLinear = findViewById(R.id.rebar_cover_linear);
        loadingDialog = new LoadingDialog(mContext);
        // Shown before initData so the user sees loading until the record is restored or
        // recognition answers; every branch that ends loading dismisses it.
        loadingDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_rebar;
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    @Override
    protected void initData() {

        RebarSaveBean serializableExtra = (RebarSaveBean) getIntent().getSerializableExtra("bean");
        if (serializableExtra != null) {
            // numTime is the lookup key: the extra only identifies the record, and the fresh
            // LitePal copy is the one edited and saved back.
            this.rebarSaveBean = LitePal.where("numTime = ?", serializableExtra.getNumTime() + "").find(RebarSaveBean.class).get(0);
            bitmap = BitmapFactory.decodeFile(serializableExtra.getImgPath());
            if (loadingDialog != null)
                loadingDialog.dismiss();
            dragRectView.setBackgroundDrawable(bitmap);
            dragRectView.setmActivity(mContext);
            // A user-entered count wins over the recognised count; for example inputNum "" and num
            // 37 shows "37", while inputNum "35" shows "35".
            rebarSize.setText(rebarSaveBean.getInputNum().isEmpty() ? rebarSaveBean.getNum() + "" : rebarSaveBean.getInputNum());
            coverSize.setText(rebarSaveBean.getInputNum().isEmpty() ? rebarSaveBean.getNum() + "" : rebarSaveBean.getInputNum());

            String data = rebarSaveBean.getData();
            Type type3 = new TypeToken<List<RebarSaveBean.DataLocationBean>>() {
            }.getType();
            // Parses the JSON written at save time by the recognition branch, a list of
            // left/top/right/bottom boxes.
            ArrayList<RebarSaveBean.DataLocationBean> beanList = new Gson().fromJson(data, type3);

            // DragRectView takes RebarBean boxes, so each stored box is copied into that type with
            // the same four edges.
            List<RebarBean.DataLocationBean> listRebar = new LinkedList<>();
            for (RebarSaveBean.DataLocationBean s : beanList) {
                listRebar.add(new RebarBean.DataLocationBean(s.getLeft(), s.getTop(), s.getRight(), s.getBottom()));
            }
            RebarBean bean = new RebarBean();
            bean.setData(listRebar);
            dragRectView.setRebarBean(bean);

            String drawPaths = rebarSaveBean.getDrawPathList();
            // Strokes are optional; with no saved JSON the view keeps its own empty stroke list.
            if (drawPaths != null && !drawPaths.isEmpty()) {
                Type type2 = new TypeToken<List<RebarSaveBean.DrawPath>>() {
                }.getType();
                ArrayList<RebarSaveBean.DrawPath> diapLists = new Gson().fromJson(drawPaths, type2);
                LinkedList<DragRectView.DrawPath> diapList = new LinkedList<>();
                for (RebarSaveBean.DrawPath drawPath : diapLists) {
                    // Rebuilds the Path from the string that pathToString produced when the record
                    // was saved.
                    Path path = RebarSaveBean.stringToPath(drawPath.pathData);
                    diapList.add(new DragRectView.DrawPath(path, drawPath.getPaintColor(), drawPath.getPaintWidth(), drawPath.getPaintAlpha()));
                }
                dragRectView.setSavePathList(diapList);
            }
            if (!bean.getData().isEmpty()) {
                // Radius is half the width of the first box, for example left 100 and right 140
                // give 20; the seek bar is set to the same value so later drags start from it.
                dragRectView.setRadius(Math.abs(bean.getData().get(0).getLeft() - bean.getData().get(0).getRight()) / 2);
                rebar_txt_seek.setProgress(Math.abs(bean.getData().get(0).getLeft() - bean.getData().get(0).getRight()) / 2);
            }
        } else {
            rebarSaveBean = new RebarSaveBean();
            // Stamped now so the record has a key even if recognition fails; it is stamped again
            // on success.
            rebarSaveBean.setNumTime(System.currentTimeMillis());
            String imgPath = getIntent().getExtras().getString("img_path");
            rebarSaveBean.setImgPath(imgPath);
            bitmap = BitmapFactory.decodeFile(imgPath);
            dragRectView.setBackgroundDrawable(bitmap);
            dragRectView.setmActivity(mContext);
            RetrofitMethod.getSteelbarNum(imgPath, new BaseObserver<BaseEntity_Cd<RebarBean>>() {
                @Override
                public void onNext(BaseEntity_Cd<RebarBean> baseEntity_cd) {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    // Needs both the success flag and at least one box; an empty result counts as
                    // failure, and the record then gets no box data.
                    if (baseEntity_cd.isSuccess() && baseEntity_cd.getData().getData().size() > 0) {
                        RebarBean.DataLocationBean bean = baseEntity_cd.getData().getData().get(0);

                        rebarSize.setText(baseEntity_cd.getData().getData().size() + "");
                        coverSize.setText(baseEntity_cd.getData().getData().size() + "");

                        // Passes the whole result to the view; the count labels use the list size,
                        // while the stored num comes from the response's own num field.
                        dragRectView.setRebarBean(baseEntity_cd.getData());
                        dragRectView.setRadius(Math.abs(bean.getRight() - bean.getLeft()) / 2);
                        rebar_txt_seek.setProgress(Math.abs(bean.getRight() - bean.getLeft()) / 2);

                        list.clear();
                        for (RebarBean.DataLocationBean s : baseEntity_cd.getData().getData()) {
                            list.add(new RebarSaveBean.DataLocationBean(s.getLeft(), s.getTop(), s.getRight(), s.getBottom()));
                        }

                        // Stored as a JSON string in the same shape initData parses when the
                        // record is reopened.
                        rebarSaveBean.setData(new Gson().toJson(list));
                        rebarSaveBean.setNum(baseEntity_cd.getData().getNum());
                        rebarSaveBean.setNumTime(System.currentTimeMillis());

                    } else {
                        ToastUtil.showToastShort("识别失败！");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    ToastUtil.showToastShort("识别失败！");
                }
            });
        }
    }

    @Override
    protected void initEvent() {

        findViewById(R.id.rebar_back).setOnClickListener(view -> finish());

        rebar_txt_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is used directly as the circle radius in view units.
                dragRectView.setRadius(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        rebar_size_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Sets the gap DragRectView uses when showing numbers.
                dragRectView.setShowNumberGap(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        coverPenSizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Sets the width of new cover strokes.
                dragRectView.setmDrawPenSize(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //画笔
        findViewById(R.id.rebar_cover_pen).setOnClickListener(view -> {
            // The pen and settings buttons share one toggle: touch enabled shows the cover panel
            // and hides the settings panel, touch disabled does the reverse.
            dragRectView.setCanTouch(!dragRectView.isCanTouch());
            rebarCoverLinear.setVisibility(dragRectView.isCanTouch() ? View.VISIBLE : View.GONE);
            rebarSetLinear.setVisibility(dragRectView.isCanTouch() ? View.GONE : View.VISIBLE);
        });
        //设置
        findViewById(R.id.rebar_cover_set).setOnClickListener(view -> {
            dragRectView.setCanTouch(!dragRectView.isCanTouch());
            rebarCoverLinear.setVisibility(dragRectView.isCanTouch() ? View.VISIBLE : View.GONE);
            rebarSetLinear.setVisibility(dragRectView.isCanTouch() ? View.GONE : View.VISIBLE);
        });
        //撤销
        findViewById(R.id.rebar_cover_redo).setOnClickListener(view -> {
            // The view stored as redoImg runs undo(), and its icon and clickability follow sList
            // in onCoverListSizeChange.
            dragRectView.undo();
        });
        //恢复
        findViewById(R.id.rebar_cover_undo).setOnClickListener(view -> {
            // The view stored as undoImg runs redo(), and its icon and clickability follow oList.
            dragRectView.redo();
        });
        //清空
        findViewById(R.id.rebar_cover_clear_all).setOnClickListener(view -> {
            dragRectView.clearAll();
        });

        dragRectView.setSizeChangeListener(new DragRectView.SizeChangeListener() {
            @Override
            public void onSizeChange(int size) {
                // Each count change from the view also becomes inputNum, so the edited count is
                // saved and shown first when the record is reopened.
                rebarSize.setText(size + "");
                rebarSaveBean.setInputNum(size + "");
            }

            @Override
            public void onCoverListSizeChange(LinkedList<DragRectView.DrawPath> sList, LinkedList<DragRectView.DrawPath> oList) {
                // Views are only touched on the UI thread, so the updates are posted there.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Icons are updated only while the cover panel is visible; changes made
                        // while it is hidden leave the icons as they were.
                        if (rebarCoverLinear.isShown()) {
                            if (sList != null) {
                                // A non-empty list shows the active icon and makes the button
                                // clickable; an empty list shows the disabled icon and blocks
                                // clicks.
                                redoImg.setImageResource(sList.size() > 0 ? R.mipmap.rebar_icon_undo : R.mipmap.rebar_icon_undo_dis);
                                redoImg.setClickable(sList.size() <= 0 ? false : true);
                            }
                            if (oList != null) {
                                undoImg.setImageResource(oList.size() > 0 ? R.mipmap.rebar_icon_redo : R.mipmap.rebar_icon_redo_dis);
                                undoImg.setClickable(oList.size() <= 0 ? false : true);
                            }
                        }
                    }
                });
            }
        });

        //备注
        findViewById(R.id.rebar_remark).setOnClickListener(view -> {
            new RemarkStateDialog(mContext, new RemarkStateDialog.RebarRemarkDataListener() {
                @Override
                public void dataListener(String inOrOut, String inputNum, String length, String diameter, String weight, String company, String remark) {
                    rebarSaveBean.setInOrOut(inOrOut);
                    // An empty count keeps the earlier inputNum, while the other fields are
                    // overwritten even when empty.
                    if (!inputNum.isEmpty())
                        rebarSaveBean.setInputNum(inputNum);
                    rebarSaveBean.setLength(length);
                    rebarSaveBean.setDiameter(diameter);
                    rebarSaveBean.setWeight(weight);
                    rebarSaveBean.setCompany(company);
                    rebarSaveBean.setRemark(remark);
                }
            }).show();
        });

        //保存
        findViewById(R.id.rebar_save).setOnClickListener(view -> {
            LoadingDialog dialog = new LoadingDialog(mContext, "正在保存中~");
            dialog.show();
            // Runs on a new thread so path serialisation and the database write stay off the UI
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //保存轮廓涂鸦的点
                    if (dragRectView.getPathList() != null) {
                        List<RebarSaveBean.DrawPath> drawPaths = new ArrayList<>();
                        if (dragRectView.getPathList().size() > 0) {
                            for (DragRectView.DrawPath diap : dragRectView.getPathList()) {
                                // Each Path is turned into a string with pathToString so Gson can
                                // store it with its color, width and alpha.
                                drawPaths.add(new RebarSaveBean.DrawPath(RebarSaveBean.pathToString(diap.path), diap.paintColor, diap.paintWidth, diap.paintAlpha));
                            }
                        }
                        rebarSaveBean.setDrawPathList(new Gson().toJson(drawPaths));
                    }
                    try {
                        // save() inserts a new record or updates the one loaded by numTime; the
                        // screen closes only on success, and on failure or exception it only logs.
                        if (rebarSaveBean.save()) {
                            Log.e("xxx", "run: " + rebarSaveBean);
                            dialog.dismiss();
                            finish();
                        } else {
                            Log.e("xxx", "run: 保存失败");
                        }
                    } catch (Exception e) {
                        Log.e("xxx", "run: " + e.getMessage());
                    }
                }
            }).start();
        });
    }

    /**
     * Re-encodes the image as JPEG at quality 100, 90, down to 10, ten tries in all, and writes the
     * first result within fileSize KB to a file of the same name in the cache folder, which it
     * returns. If none fits, it throws.
     */
    public static File compressImage(Context context, File file, int fileSize) throws IOException {
        // 获取原始图片路径
        String path = file.getPath();
        // 读取原始图片
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        do {
            baos.reset();
            // JPEG 格式压缩，100 表示不压缩直接输出到 baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // Integer division rounds down, so 300.9 KB counts as 300 and passes a limit of 300.
            if (baos.toByteArray().length / 1024 <= fileSize) {
                // An existing cache file with the same name is replaced.
                File compressed = new File(context.getCacheDir(), file.getName());
                try (FileOutputStream out = new FileOutputStream(compressed)) {
                    baos.writeTo(out);
                }
                return compressed;
            }
            quality -= 10; // 每次递减高压缩比直到符合要求
        } while (quality > 0);
        throw new IOException("Unable to compress image to file within the given max size limit.");
    }


    /**
     * Adds up file lengths in bytes, recursing into subfolders; a null or missing file gives 0,
     * and a folder whose listing returns null adds nothing.
     */
    public static long getFileSize(File file) {
        long size = 0;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length != 0) {
                    for (File f : files) {
                        size += f.isDirectory() ? getFileSize(f) : f.length();
                    }
                }
            } else {
                size = file.length();
            }
        }
        return size;
    }

    /**
     * 获取图片占用的内存（粗略估计），单位：MB
     */
    public static float getImageMemorySize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the header, so no pixels are allocated; if decoding fails,
        // width and height are -1.
        BitmapFactory.decodeFile(path, options);

        int width = options.outWidth;
        int height = options.outHeight;
        String type = options.outMimeType;

        int bytesPerPixel = 4; // ARGB_8888 每像素4字节

        // Estimates as width times height times 4 bytes, for example 4000 by 3000 gives 48,000,000
        // bytes, about 45.8 MB.
        long memoryBytes = width * height * bytesPerPixel;
        return memoryBytes / (1024f * 1024f); // 转换成 MB
    }

    /**
     * Returns {width, height} from the header only, without loading pixels; both are -1 if the
     * file cannot be decoded.
     */
    public static int[] getImageSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        int[] size = new int[2];
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }

}

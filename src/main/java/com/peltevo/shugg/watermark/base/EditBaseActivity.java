/*
 * Shared base for watermark edit screens. getBundleExtras reads the team id, the manager and
 * update flags, and the watermark bean from the intent. The check methods copy each
 * WaterMarkBaseBean item into its EditBaseItem row, handling hiding, locking, text and switch
 * state. The set and show methods wire up switches and edit dialogs that write the user's changes
 * back into the same bean objects. doSaveAndQuit stores non-network watermarks through SPUtils
 * under their type, posts the bean on RxBus and then finishes.
 */
package com.peltevo.shugg.watermark.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.cmcy.medialib.utils.MediaSelector;
import com.peltevo.shugg.util.SPUtils;
import com.lany.cropper.RxCropper;
import com.lany.cropper.enums.CropShape;
import com.lany.cropper.enums.Guidelines;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.bean.WaterMarkBaseBean;
import com.peltevo.shugg.watermark.bean.WaterMarkWorkBean_all;
import com.peltevo.shugg.watermark.constants.EventTags;
import com.peltevo.shugg.watermark.constants.MyConstants;
import com.peltevo.shugg.watermark.dialog.EditLocationTypeDialog;
import com.peltevo.shugg.watermark.dialog.EditWaterTextDialog;
import com.peltevo.shugg.watermark.utils.BitmapUtil;
import com.peltevo.shugg.watermark.utils.BitmapUtils;
import com.peltevo.shugg.watermark.utils.GPSUtils;
import com.peltevo.shugg.watermark.view.EditBaseItem;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;

public abstract class EditBaseActivity extends BaseWaterActivity {

    /**
     * The manager flag lets the user open the edit dialogs even on items whose edit flag is off,
     * and it is passed into those dialogs.
     */
    public boolean isManager, isUpdate;
    public long teamId;
    public WaterMarkWorkBean_all waterMarkWorkBeanAll;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Missing extras default to 0 and false. The bean stays null if its extra is absent, and
        // doSaveAndQuit and chooseLogo use it directly.
        teamId = getIntent().getLongExtra(MyConstants.TEAM_ID, 0);
        isManager = getIntent().getBooleanExtra(MyConstants.ISMANAGER, false);
        isUpdate = getIntent().getBooleanExtra(MyConstants.ISUPDATE, false);
        waterMarkWorkBeanAll = (WaterMarkWorkBean_all) getIntent().getSerializableExtra(MyConstants.WATER_BEAN);
        Log.d("EditBaseActivity", "waterMarkWorkBeanAll:" + waterMarkWorkBeanAll);
    }

    /**
     * 检查 设置界面的开关状态
     */
    public void checkSwitchEnable(EditBaseItem item, WaterMarkBaseBean bean) {
        // Locking and hiding only ever go in the restrictive direction. Nothing here re-enables or
        // shows the row, so each row has to start out editable and visible.
        if (!bean.isControlEdit()) {
            item.setNotEditByManager();//将设置内容栏改为 非版主不可修改
        }
        if (!bean.isControlShown()) {
            item.setVisibility(View.GONE);//将该条水印项隐藏
        }
        // Empty content leaves whatever bottom text the row already shows. getContent() is called
        // without a null check.
        if (!bean.getContent().isEmpty()) {
            item.setBottomText(bean.getContent());
        }
        item.getEwsSwitch().setChecked(bean.isShown());
    }

    /**
     * 检查 设置界面的开关状态
     */
    public void checkLogoEnable(EditBaseItem item, ImageView img_logo, WaterMarkBaseBean bean) {
        if (!bean.isControlShown()) {
            item.setVisibility(View.GONE);//将该条水印项隐藏
        }
        // Empty content falls back to the bundled default logo. Otherwise the content holds a
        // bitmap string in the same form that chooseLogo stores.
        if (bean.getContent().isEmpty()) {
            Glide.with(mContext).load(R.mipmap.water_weishang_logo).into(img_logo);
        } else {
            Glide.with(mContext).load(BitmapUtils.stringToBitmap(bean.getContent())).into(img_logo);
        }
        item.getEwsSwitch().setChecked(bean.isShown());
    }

    public void checkLatLangEnable(EditBaseItem item, WaterMarkBaseBean bean) {
        if (!bean.isControlEdit()) {
            item.setNotEditByManager();//将设置内容栏改为 非版主不可修改
        }
        if (!bean.isControlShown()) {
            item.setVisibility(View.GONE);//将该条水印项隐藏
        }
        if (!bean.getContent().isEmpty()) {
            // Initial display uses the format stored on the bean. showLatLangDialog later
            // replaces it with the chosen format.
            item.setBottomText(GPSUtils.getLatLongFormat(bean.getContent(), bean.getFormat()));
        }
        item.getEwsSwitch().setChecked(bean.isShown());

    }

    /**
     * 设置 switch 是否开启水印
     */
    public void setSwitchState(EditBaseItem item, WaterMarkBaseBean bean) {
           // Only the shown flag follows the switch. The control flags are left unchanged.
           item.getEwsSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> {
                bean.setShown(isChecked);
            });
    }

    /**
     * 只能版主的权限 切换 相关开关设置
     */
    public void setSwitchStateByManager(EditBaseItem item, WaterMarkBaseBean bean) {
        // In manager mode the row is always visible and shown is forced to true. The switch then
        // reflects the controlShown flag instead, and toggling it sets controlShown and shown
        // together.
        item.setVisibility(View.VISIBLE);
        item.setCsTvControlShown();
        item.setShow_switch(true);
        bean.setShown(true);
        item.getEwsSwitch().setChecked(bean.isControlShown());

        bean.setControlShown(bean.isControlShown());
        item.getEwsSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> {
            bean.setControlShown(isChecked);
            bean.setShown(isChecked);
        });
    }

    /**
     * 获取时间 "yyyy年MM月dd日"
     */
    protected String getDateStr(long timestamp) {
        String rst_str = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        Formatter formatter;
        // With %tm and %td, the month and day are always padded to two digits.
        formatter = new Formatter(Locale.CHINA);
        try {
            rst_str = formatter.format("%1$tY年%1$tm月%1$td日", calendar).toString();
        } finally {
            // The finally block closes the formatter even if formatting throws.
            formatter.close();
        }
        return rst_str;
    }

    /**
     * 保存 并退出, 发送bus通知水印已修改
     */
    public void doSaveAndQuit() {
        Log.d("EditBaseActivity", waterMarkWorkBeanAll.toString());
        Log.d("EditBaseActivity", "waterMarkWorkBeanAll.isNetWater():" + waterMarkWorkBeanAll.isNetWater());
        // Network watermarks are not stored locally, and only the bus event carries them. The type
        // is the storage key and toString() is the value, so a later save for the same type
        // replaces the earlier one.
        if (!waterMarkWorkBeanAll.isNetWater()) {
            SPUtils.put(mContext, waterMarkWorkBeanAll.getType(), waterMarkWorkBeanAll.toString());
        }
        // The edited bean is posted before finish, so subscribers receive it while this screen
        // closes.
        RxBus.getDefault().post(waterMarkWorkBeanAll, EventTags.WATER_EDIT);
        finish();
    }

    /**
     * 选择水印Logo
     */
    public void chooseLogo(ImageView img_logo) {
        MediaSelector
                .get(mContext)
                .setSelectMode(0)
                .setSelectMode(1)
                .setListener(pathList -> {
                    // Only the first selected path is cropped, and the crop is held to a 1:1
                    // rectangle.
                    RxCropper.of()
                            .setSourceUri(Uri.fromFile(new File(pathList.get(0)))) // 本地PATH
                            .setCropShape(CropShape.RECTANGLE) // 剪切的图片为矩形
                            .setGuidelines(Guidelines.ON_TOUCH) //剪切辅助线
                            .setAspectRatio(1, 1) // 宽高比
                            .setBackgroundColor(Color.TRANSPARENT)//设置背景色
                            .start(mContext)
                            .subscribe(result -> {
                                try {
                                    Bitmap resultBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), result.getUri());
                                    // The bitmap is scaled using the x80 dimension for both width
                                    // and height before encoding, so the stored string comes from
                                    // the scaled bitmap rather than the original.
                                    resultBitmap = BitmapUtil.getBitmapByWidth(resultBitmap, (int) this.getResources().getDimension(R.dimen.x80), (int) this.getResources().getDimension(R.dimen.x80));
                                    img_logo.setImageBitmap(resultBitmap);
                                    Log.d("EditBaseActivity", "resultBitmap.getByteCount():" + resultBitmap.getByteCount());
                                    String imageStr = BitmapUtils.bitmapToString(resultBitmap);
                                    // Only the in-memory logo content changes here. It is written
                                    // out when doSaveAndQuit runs.
                                    waterMarkWorkBeanAll.getLogo().setContent(imageStr);
                                } catch (IOException e) {
                                    // If the cropped image cannot be read, the stack trace is
                                    // printed and the logo is left unchanged.
                                    e.printStackTrace();
                                }
                            });
                })
                .jump();
    }


    /**
     * 非站长 和 非版主不可修改的带CheckBox的 对话框
     * 适用于不用输入的 水印项
     */
    public void showNormalDialog(EditBaseItem item, WaterMarkBaseBean bean, String title) {
        // The dialog opens if the item allows editing or the user is a manager. Otherwise a toast
        // reports that editing is locked.
        if (bean.isControlEdit() || isManager) {
            EditWaterTextDialog d_edit = new EditWaterTextDialog(mContext, isManager, bean.isControlEdit(), title);
            d_edit.setOnDialogWaterClick((str_content, isChecked) -> {
                // Empty input keeps the old content, but the checkbox value is always written to
                // controlEdit, so even a blank confirmation can change whether others may edit.
                if (!str_content.isEmpty()) {
                    item.setBottomText(str_content);
                    bean.setContent(str_content);
                }
                bean.setControlEdit(isChecked);
            });
            d_edit.show();
        } else {
            Toast.makeText(mContext, "管理员禁止修改", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示电话 修改对话框
     */
    public void showEditPhoneDialog(EditBaseItem item, WaterMarkBaseBean bean, String title) {
        if (bean.isControlEdit() || isManager) {
            EditWaterTextDialog d_edit = new EditWaterTextDialog(mContext, isManager, bean.isControlEdit(), title);
            d_edit.setOnDialogWaterClick((str_content, isChecked) -> {
                if (!str_content.isEmpty()) {
                    item.setBottomText(str_content);
                    bean.setContent(str_content);
                }
                bean.setControlEdit(isChecked);
            });
            d_edit.show();
            // This is applied after show() and limits typing to digits and the hyphen.
            d_edit.detEtContent.setKeyListener(DigitsKeyListener.getInstance("1234567890-"));
        } else {
            Toast.makeText(mContext, "管理员禁止修改", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示经纬度 修改对话框
     */
    public void showLatLangDialog(EditBaseItem item, WaterMarkBaseBean bean) {
        if (bean.isControlEdit() || isManager) {

            // The location dialog receives the bean and returns only a format. The stored
            // coordinates in the content are not changed.
            EditLocationTypeDialog dialog = new EditLocationTypeDialog(mContext, bean);
            dialog.setOnDialogCallback(format -> {
                bean.setFormat(format);
                // The row text is rebuilt from the same content using the newly chosen format.
                item.setBottomText(GPSUtils.getLatLongFormat(bean.getContent(), format));
            });
            dialog.show();
        } else {
            Toast.makeText(mContext, "管理员禁止修改", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 点击弹出普通修改对话框，并绑定 switch 开关
     */
    public void doCommonHandle(EditBaseItem ebi_name, WaterMarkBaseBean bean, String content) {
        // Tapping the row opens the normal dialog with content as its title, and the switch is
        // bound to the bean's shown flag.
        ebi_name.setOnClickListener(v -> showNormalDialog(ebi_name, bean, content));
        setSwitchState(ebi_name, bean);

    }
}

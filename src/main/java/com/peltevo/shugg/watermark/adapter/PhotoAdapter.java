/*
 * Draws a grid of square thumbnails for a photo list, in which the string "拍照" marks a camera
 * tile. When the list holds ten entries, the entry at position 9 is hidden. Tapping a thumbnail,
 * the camera tile included, calls PhotoListener.doPic with the row's string. Tapping a delete mark
 * calls doDeletePic with the row position.
 */
package com.peltevo.shugg.watermark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.util.ScreenUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.constants.GlideRoundTransform;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    /**
     * The same list object handed to the base adapter, read here only for its size.
     */
    private List<String> lists;
    private PhotoListener photoListener;


    public PhotoAdapter(Context mContext, int layoutResId, List<String> data, PhotoListener photoListener) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.lists = data;
        this.photoListener = photoListener;
    }

    //填充设置数据
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        FrameLayout flItem = helper.getView(R.id.fl_item);
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        // With ten entries, size - 1 == 9, so the row at position 9 is hidden; with nine entries
        // or fewer every row is shown.
        if (lists.size() - 1 == 9 && helper.getPosition() == 9) {//已满时隐藏最后一项
            flItem.setVisibility(View.GONE);
        } else {
            flItem.setVisibility(View.VISIBLE);
            iv_photo.setVisibility(View.VISIBLE);
            // The side length is a third of the screen width after subtracting 320 px, e.g. (1080
            // - 320) / 3 = 253 px on a 1080 px wide screen.
            int w = (ScreenUtils.getScreenWidth(mContext) - 320) / 3;
            ViewGroup.LayoutParams layoutParams = iv_photo.getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = w;
            iv_photo.setLayoutParams(layoutParams);

            RequestOptions options = new RequestOptions();
            // These options (center crop, immediate priority, resource disk cache and rounding)
            // apply only to real photos, not to the camera icon.
            RequestOptions requestOptions = options.centerCrop().priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            requestOptions.transform(new GlideRoundTransform(4, 0));

            // The camera tile has nothing to delete, so its delete mark is hidden and it shows a
            // fixed icon.
            if (item.equals("拍照")) {//拍照
                iv_delete.setVisibility(View.GONE);
                Glide.with(mContext).load(R.mipmap.record_icon_camera).into(iv_photo);
            } else {
                iv_delete.setVisibility(View.VISIBLE);
                // A photo that fails to load is replaced by the default camera image.
                Glide.with(mContext).load(item)
                        .error(R.mipmap.icon_camera_moren).apply(requestOptions).into(iv_photo);
            }

        }

        // Listeners are attached even on a hidden row; the delete listener on the camera tile
        // cannot fire because its mark is hidden.
        iv_delete.setOnClickListener(v -> {
            photoListener.doDeletePic(helper.getPosition());
        });

        // The camera tile also reaches doPic, passing "拍照", so the listener has to tell that value
        // apart from real paths.
        iv_photo.setOnClickListener(v -> {
            photoListener.doPic(item);
        });

    }

    public interface PhotoListener {
        void doDeletePic(int position);

        void doPic(String item);
    }
}

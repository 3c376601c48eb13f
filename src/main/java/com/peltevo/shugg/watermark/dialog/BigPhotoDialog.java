/*
 * Full-screen dialog that loads the image at photoPath with Glide into a single ImageView and
 * closes when the image is tapped.
 */
package com.peltevo.shugg.watermark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltevo.shugg.R;

import java.util.Objects;

public class BigPhotoDialog extends Dialog {
    private Context mContext;
    private String photoPath;

    public BigPhotoDialog(Context context, String photoPath) {
        super(context);
        mContext = context;
        this.photoPath = photoPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_big_photo);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Both dimensions fill the screen, so the window covers everything and the bottom gravity
        // does not change its placement.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        ImageView iv_photo = findViewById(R.id.iv_photo);
        // Glide ties the load to mContext's lifecycle. The path string is passed as given, and
        // Glide's model loaders decide what it resolves to.
        Glide.with(mContext).load(photoPath).into(iv_photo);
        // Tapping the photo closes the dialog, as does the back key.
        iv_photo.setOnClickListener(v -> dismiss());

    }

}

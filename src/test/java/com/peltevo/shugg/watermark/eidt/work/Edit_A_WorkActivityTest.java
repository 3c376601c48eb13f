/*
 * Checks the logo row of the clock-in editor, with native graphics so that bitmaps are really
 * decoded and scaled. A 300×200 PNG is written to the cache, and the editor is started with a bean
 * of type WaterMarkName_2_1. The logo row's click must start an activity for a result, and the
 * test answers it with the file's URI. After the main looper idles and the editor confirms, the
 * kept JSON's logo content is decoded back to a bitmap. That bitmap must be square at the x80
 * dimension.
 */
package com.peltevo.shugg.watermark.eidt.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.peltevo.shugg.R;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.watermark.bean.WaterMarkWorkBean_all;
import com.peltevo.shugg.watermark.constants.MyConstants;
import com.peltevo.shugg.watermark.utils.BitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The clock-in watermarks' logo: a picture chosen from the album goes through the crop, is
 * brought to the logo's size and kept with the template when the editor saves.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Edit_A_WorkActivityTest {

    @Test
    public void aLogoFromTheAlbumIsKeptWithTheTemplateAtTheLogosSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "company.png");
        // The picture is wider than tall, so a square logo can only come from the crop and
        // scaling, not from the source size.
        Bitmap wide = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        wide.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WaterMarkWorkBean_all bean = new WaterMarkWorkBean_all();
        bean.setType(MyConstants.WaterMarkName_2_1);
        Edit_A_WorkActivity editor = Robolectric.buildActivity(Edit_A_WorkActivity.class,
                new Intent().putExtra(MyConstants.WATER_BEAN, bean)).setup().get();
        // The dimension is read in pixels and cut to an int; the decoded logo must match it on
        // both sides.
        int size = (int) app.getResources().getDimension(R.dimen.x80);

        editor.findViewById(R.id.aezw_ebi_logo).findViewById(R.id.ews_ll_click).performClick();
        Intent album = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The album's answer is fed back as RESULT_OK with the file URI as its data, as a real
        // pick would give.
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Lets work posted after the result, such as the crop, run before the editor confirms.
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(R.id.aezw_btn_confirm).performClick();
        String kept = (String) SPUtils.get(app, MyConstants.WaterMarkName_2_1, "");
        Bitmap logo = BitmapUtils.stringToBitmap(new Gson().fromJson(kept, WaterMarkWorkBean_all.class).getLogo().getContent());
        assertEquals(size, logo.getWidth());
        assertEquals(size, logo.getHeight());
    }
}

/*
 * Stand-in for the private H5 library's web screen (cn.sqcat.h5lib): the given title over a WebView
 * that loads the page and offers it the signed-in user's id through a script interface.
 */
package cn.sqcat.h5lib.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class H5WebActivity extends AppCompatActivity {

    public static void onStart(Context context, String title, String url, String jsName, String userId, boolean fullScreen) {
        Intent intent = new Intent(context, H5WebActivity.class);
        intent.putExtras(TabLoadH5Fragment.initBundle(url, title, jsName, userId, fullScreen));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(TabLoadH5Fragment.TITLE));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);
        root.addView(TabLoadH5Fragment.webView(this, getIntent().getExtras()),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}

/*
 * Stand-in for the private H5 library's web tab (cn.sqcat.h5lib): a WebView page that loads the
 * address of its arguments and offers the page the user's id through a script interface.
 */
package cn.sqcat.h5lib.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public class TabLoadH5Fragment extends Fragment {
    static final String URL = "url";
    static final String TITLE = "title";
    static final String JS_NAME = "js_name";
    static final String USER_ID = "user_id";
    static final String FULL_SCREEN = "full_screen";

    public static Bundle initBundle(String url, String title, String jsName, String userId, boolean fullScreen) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putString(TITLE, title);
        bundle.putString(JS_NAME, jsName);
        bundle.putString(USER_ID, userId);
        bundle.putBoolean(FULL_SCREEN, fullScreen);
        return bundle;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    static WebView webView(Context context, Bundle args) {
        WebView web = new WebView(context);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        String userId = args.getString(USER_ID);
        web.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String getUserId() {
                return userId;
            }
        }, args.getString(JS_NAME));
        web.loadUrl(args.getString(URL));
        return web;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return webView(inflater.getContext(), requireArguments());
    }
}

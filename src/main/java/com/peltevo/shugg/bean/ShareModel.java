package com.peltevo.shugg.bean;

import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.util.SPUtils;

import java.io.Serializable;

/**
 * The share text the server configures for the app.
 */
public class ShareModel implements Serializable {
    public static final String KEY = "share_config";

    private String title;
    private String content;
    private String url;

    /** Keeps this configuration in SPUtils under KEY. */
    public void saveObject() {
        SPUtils.saveBean(MyApplication.getContext(), KEY, this);
    }
}

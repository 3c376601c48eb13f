package com.peltevo.shugg.bean;

import java.io.Serializable;

/**
 * Answer of the file upload: where the file now is.
 */
public class UploadFileBean implements Serializable {
    private String url;
}

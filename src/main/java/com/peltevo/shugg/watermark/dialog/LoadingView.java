/*
 * Contract for showing a loading message, optionally cancelable, and hiding it.
 */
package com.peltevo.shugg.watermark.dialog;

public interface LoadingView {
    void showLoading(String message);
    void showLoading(String message, boolean cancel);
    void hideLoading();
}

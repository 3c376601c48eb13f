/* Stand-in for the private main library (com.green.mainlibrary): a dialog's answer. */
package com.green.mainlibrary.interfaces;

public interface OnDialogCallback<T> {
    void onClick(T t);
}

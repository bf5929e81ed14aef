/*
 * Callback for a dialog's confirm and cancel actions, carrying typed data.
 */
package com.jalnorex.yuzong.callback;

import android.app.Dialog;

public interface DialogActionListener<T> {

    void onConfirm(Dialog dialog, T data);
    void onCancel(Dialog dialog, T data);
}

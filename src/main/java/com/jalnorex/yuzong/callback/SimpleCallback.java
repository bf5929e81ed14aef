/*
 * Callback with no arguments, signalling that some work is done.
 */
package com.jalnorex.yuzong.callback;

/**
 * 简单的回调
 */
public interface SimpleCallback {

    void onDone();
}

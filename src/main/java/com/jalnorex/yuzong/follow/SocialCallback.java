/*
 * Outcome of a social request: success, server rejection, or network error.
 */
package com.jalnorex.yuzong.follow;

public interface SocialCallback {
    void success(String message);
    void fail(String message);
    void netWorkErr(String message);
}

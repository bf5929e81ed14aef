/*
 * Callback that receives a single item of type T.
 */
package com.jalnorex.yuzong.callback;

/**
 * 单项数据回调
 */
public interface ItemCallback<T> {

    void accept(T item);
}

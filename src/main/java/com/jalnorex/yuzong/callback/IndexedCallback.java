/*
 * Callback that reports a selection either as an item with its index or as the index alone.
 */
package com.jalnorex.yuzong.callback;

public interface IndexedCallback<T> {

    void onItemSelected(T item, int index);

    void onIndexSelected(int index);
}

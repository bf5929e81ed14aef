/*
 * Empty marker interface; implementers need provide no methods.
 */
package com.jalnorex.yuzong.im;

public interface MvpView {
}

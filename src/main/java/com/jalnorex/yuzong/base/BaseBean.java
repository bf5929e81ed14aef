/*
 * Serializable root class that the response and page beans extend.
 */
package com.jalnorex.yuzong.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private static final long serialVersionUID = -3487370318362864922L;
}

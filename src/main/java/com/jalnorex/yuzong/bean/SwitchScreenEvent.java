/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.jalnorex.yuzong.bean;

public class SwitchScreenEvent {
}

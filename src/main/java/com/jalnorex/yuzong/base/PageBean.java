/*
 * Generic page of results: a list of items plus a page count.
 */
package com.jalnorex.yuzong.base;

import java.util.List;

/**
 * 描述: PageBean
 */
public class PageBean<T> extends BaseBean {
    public int pageCount;
    public List<T> data;
}

/*
 * One label: name, id, t_user_lable_id and a selected flag that starts false.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

public class LabelBean extends BaseBean {
    public String t_label_name;//标签
    public int t_id;//标签id
    public boolean selected = false;//是否被选中
    public int t_user_lable_id;
}

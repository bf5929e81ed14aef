/*
 * Describes one VIP plan record: id, gold amount, duration, name, remarks, a status and an end
 * time, each behind a plain getter and setter.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

public class VipBean extends BaseBean {

    /**
     * Status is kept as a String while the other codes here are ints, and its value is never
     * checked.
     */
    private String m_istatus;
    /**
     * End time is text and duration is an int, and no code here relates one to the other.
     */
    private String t_end_time;
    private int t_id;
    private int t_gold;
    private String t_remarks;
    private String t_setmeal_name;
    private int t_duration;

    public String getM_istatus() {
        return m_istatus;
    }

    public void setM_istatus(String m_istatus) {
        this.m_istatus = m_istatus;
    }

    public String getT_end_time() {
        return t_end_time;
    }

    public void setT_end_time(String t_end_time) {
        this.t_end_time = t_end_time;
    }

    public int getT_id() {
        return t_id;
    }

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public int getT_gold() {
        return t_gold;
    }

    public void setT_gold(int t_gold) {
        this.t_gold = t_gold;
    }

    public String getT_remarks() {
        return t_remarks;
    }

    public void setT_remarks(String t_remarks) {
        this.t_remarks = t_remarks;
    }

    public String getT_setmeal_name() {
        return t_setmeal_name;
    }

    public void setT_setmeal_name(String t_setmeal_name) {
        this.t_setmeal_name = t_setmeal_name;
    }

    public int getT_duration() {
        return t_duration;
    }

    public void setT_duration(int t_duration) {
        this.t_duration = t_duration;
    }
}

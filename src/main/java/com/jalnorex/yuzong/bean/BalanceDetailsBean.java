/*
 * Wraps one page of balance entries: pageCount plus a list of DataBean rows, each holding a value,
 * a user id, a time string, a detail text and two int codes. The outer bean stores the list
 * reference as given, so a null or empty list passes through unchanged.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

import java.util.List;

public class  BalanceDetailsBean extends BaseBean {

    private int pageCount;
    /**
     * Null until setData is called; getData returns this same list, not a copy.
     */
    private List<DataBean> data;


    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Nested static class, so rows exist without an outer instance; it implements Serializable and
     * holds only primitive and String fields.
     */
    public static class DataBean implements java.io.Serializable {

        private int profitAndPay;
        private int t_user_id;
        private String tTime;
        private String detail;
        /**
         * Held as a double, so amounts may carry binary rounding error.
         */
        private double t_value;
        private int t_change_category;

        public int getProfitAndPay() {
            return profitAndPay;
        }

        public void setProfitAndPay(int profitAndPay) {
            this.profitAndPay = profitAndPay;
        }

        public int getT_user_id() {
            return t_user_id;
        }

        public void setT_user_id(int t_user_id) {
            this.t_user_id = t_user_id;
        }

        public String getTTime() {
            return tTime;
        }

        public void setTTime(String tTime) {
            this.tTime = tTime;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public double getT_value() {
            return t_value;
        }

        public void setT_value(double t_value) {
            this.t_value = t_value;
        }

        public int getT_change_category() {
            return t_change_category;
        }

        public void setT_change_category(int t_change_category) {
            this.t_change_category = t_change_category;
        }
    }
}

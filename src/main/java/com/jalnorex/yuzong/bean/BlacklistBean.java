/*
 * Holds one blacklist entry: ids, role, sex, age, an int create time, head image and nickname,
 * each a private field behind a plain getter and setter.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

public class BlacklistBean extends BaseBean {

    /**
     * The primitive ints here read 0 when never set, while the two String fields read null.
     */
    private int t_id;
    private int t_role;
    private int t_sex;
    private int t_cover_user_id;
    /**
     * An int caps this at 2147483647, so it can hold a seconds-based time but not a millisecond
     * count.
     */
    private int t_create_time;
    private int t_age;
    private String t_handImg;
    private String t_nickName;

    public int getT_id() {
        return t_id;
    }

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public int getT_role() {
        return t_role;
    }

    public void setT_role(int t_role) {
        this.t_role = t_role;
    }

    public int getT_sex() {
        return t_sex;
    }

    public void setT_sex(int t_sex) {
        this.t_sex = t_sex;
    }

    public int getT_cover_user_id() {
        return t_cover_user_id;
    }

    public void setT_cover_user_id(int t_cover_user_id) {
        this.t_cover_user_id = t_cover_user_id;
    }

    public int getT_create_time() {
        return t_create_time;
    }

    public void setT_create_time(int t_create_time) {
        this.t_create_time = t_create_time;
    }

    public int getT_age() {
        return t_age;
    }

    public void setT_age(int t_age) {
        this.t_age = t_age;
    }

    public String getT_handImg() {
        return t_handImg;
    }

    public void setT_handImg(String t_handImg) {
        this.t_handImg = t_handImg;
    }

    public String getT_nickName() {
        return t_nickName;
    }

    public void setT_nickName(String t_nickName) {
        this.t_nickName = t_nickName;
    }
}

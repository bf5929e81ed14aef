/*
 * Holds one fan entry: id, sex, age, state, nickname, head image, t_autograph, level text and
 * image, eachFlag and create_time. Fields are declared in scattered spots, mostly below their
 * accessors. Every accessor reads or writes the field of the same name directly, with no checks.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

public class FansBean extends BaseBean {
    /**
     * Kept as a String here, while BlacklistBean stores its create time as an int.
     */
    private String create_time;
    public String getT_level() {
        return t_level;
    }

    public void setT_level(String t_level) {
        this.t_level = t_level;
    }

    /**
     * t_level is a String although age and sex are ints, so level values are stored as text.
     */
    private String t_level;
    public String getT_level_image() {
        return t_level_image;
    }

    public void setT_level_image(String t_level_image) {
        this.t_level_image = t_level_image;
    }

    private String t_level_image;
    //t_autograph: 签名
    //t_age: 年龄
    //t_nickName: 昵称
    //t_handImg: 头像
    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public void setT_handImg(String t_handImg) {
        this.t_handImg = t_handImg;
    }

    public void setT_age(int t_age) {
        this.t_age = t_age;
    }

    public void setT_nickName(String t_nickName) {
        this.t_nickName = t_nickName;
    }

    public void setT_autograph(String t_autograph) {
        this.t_autograph = t_autograph;
    }

    public void setEachFlag(String eachFlag) {
        this.eachFlag = eachFlag;
    }

    public String getEachFlag() {
        return eachFlag;
    }

    public int getT_id() {
        return t_id;
    }

    public String getT_handImg() {
        return t_handImg;
    }

    public int getT_age() {
        return t_age;
    }

    public void setT_sex(int t_sex) {
        this.t_sex = t_sex;
    }

    public int getT_state() {
        return t_state;
    }

    public void setT_state(int t_state) {
        this.t_state = t_state;
    }

    public String getT_nickName() {
        return t_nickName;
    }

    public String getT_autograph() {
        return t_autograph;
    }

    public int getT_sex() {
        return t_sex;
    }

    /**
     * The int fields read 0 until set and the String fields read null; none has another default.
     */
    private int       t_state;
    private String    eachFlag;
    private int       t_id;
    private String    t_handImg;
    private int       t_age;
    private String    t_nickName;
    private String    t_autograph;
    private int       t_sex;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}

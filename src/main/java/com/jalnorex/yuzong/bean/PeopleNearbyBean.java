/*
 * Holds one entry of the nearby-people list: profile fields such as signature, age, cover image,
 * nickname, avatar, sex and online state, plus height, weight, distance, level and the real-name
 * flag. Each field is private and has a getter and setter that simply store or return the value
 * with no checks. Numeric flags and codes are ints that default to 0. Text fields, including
 * height, weight and distance, are Strings that stay null until set.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 附近的人Bean
 */

public class PeopleNearbyBean extends BaseBean {

    private String t_autograph;  //个性签名
    private int t_age;   //年龄
    private String t_cover_img;  //封面地址
    private String t_nickName;  //昵称
    private int t_onLine;   //在线或离线状态
    private int t_sex;  //性别
    /**
     * Two ids are kept, t_id here and t_user_id below, and this class never links or compares
     * them.
     */
    private int t_id;   //用户id
    private String t_handImg;  //头像url
    /**
     * Weight, height and distance are stored as text, so any unit or format stays as given and no
     * arithmetic is done here.
     */
    private String t_weight;  //体重

    private String t_height; //身高
    private String distance; //距离
    private int t_user_id; //后台用户id
    private int t_level; //等级
    private String t_level_image; //等级标签
    /**
     * Stored as an int flag; this class sets no meaning for its values and only holds them.
     */
    private int t_real_flag; //是否实名认证

    public int getT_real_flag() {
        return t_real_flag;
    }

    public void setT_real_flag(int t_real_flag) {
        this.t_real_flag = t_real_flag;
    }


    public String getT_level_image() {
        return t_level_image;
    }

    public void setT_level_image(String t_level_image) {
        this.t_level_image = t_level_image;
    }

    public String getT_height() {
        return t_height;
    }

    public void setT_height(String t_height) {
        this.t_height = t_height;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getT_user_id() {
        return t_user_id;
    }

    public void setT_user_id(int t_user_id) {
        this.t_user_id = t_user_id;
    }

    public int getT_level() {
        return t_level;
    }

    public void setT_level(int t_level) {
        this.t_level = t_level;
    }


    public int getT_onLine() {
        return t_onLine;
    }

    public void setT_onLine(int t_onLine) {
        this.t_onLine = t_onLine;
    }

    public String getT_weight() {
        return t_weight;
    }

    public void setT_weight(String t_weight) {
        this.t_weight = t_weight;
    }

    public String getT_nickName() {
        return t_nickName;
    }

    public void setT_nickName(String t_nickName) {
        this.t_nickName = t_nickName;
    }

    public int getT_id() {
        return t_id;
    }

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public int getT_sex() {
        return t_sex;
    }

    public void setT_sex(int t_sex) {
        this.t_sex = t_sex;
    }

    public String getT_handImg() {
        return t_handImg;
    }

    public void setT_handImg(String t_handImg) {
        this.t_handImg = t_handImg;
    }

    public int getT_age() {
        return t_age;
    }

    public void setT_age(int t_age) {
        this.t_age = t_age;
    }

    public String getT_autograph() {
        return t_autograph;
    }

    public void setT_autograph(String t_autograph) {
        this.t_autograph = t_autograph;
    }

    public String getT_cover_img() {
        return t_cover_img;
    }

    public void setT_cover_img(String t_cover_img) {
        this.t_cover_img = t_cover_img;
    }

}

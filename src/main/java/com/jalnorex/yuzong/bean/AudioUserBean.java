package com.jalnorex.yuzong.bean;

/**
 * This class does not extend BaseBean, unlike the beans around it. isFollow is an int and reads 0
 * when unset.
 */
public class AudioUserBean {
    public String t_handImg;
    public String t_nickName;
    public String t_autograph;
    public int isFollow;
}

/*
 * Holds a user id, an anchor's id, city and age, and a distance, all as Strings behind plain
 * getters and setters.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 距离bean
 */

public class UserDistanceBean extends BaseBean {

    private String userId;
    private String anchorId;
    private String anchorCity;
    /**
     * Age is a String here rather than an int, so it is passed on as given and is never parsed or
     * checked.
     */
    private String anchorAge;
    private String distance;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorCity() {
        return anchorCity;
    }

    public void setAnchorCity(String anchorCity) {
        this.anchorCity = anchorCity;
    }

    public String getAnchorAge() {
        return anchorAge;
    }

    public void setAnchorAge(String anchorAge) {
        this.anchorAge = anchorAge;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}

/*
 * Holds the detailed profile of one user as public fields, each with a read-only getter and no
 * setter, plus seven nested holder types for the list sections. Status values are plain ints that
 * callers compare against the codes noted beside them. Height, weight, birthday, distance and the
 * income range are kept as strings, so any arithmetic or comparison needs parsing first. No list
 * field is initialised here, so each stays null until assigned, and callers should check before
 * iterating.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

import java.util.List;

/**
 * 描述：用户详细资料
 */
public class PeopleInformationBean extends BaseBean {
    /**
     * Numeric user id, the same kind of value the app turns into an IM account by adding 10000.
     */
    public int userId;
    public String nickName;
    public String headImag;
    public String idCardNo;
    public int sex;//0 女 1 男
    public int age;
    /**
     * The level is text, separate from levelImageUrl; nothing here ties the two together, so both
     * must be filled for a level badge to show.
     */
    public String userLevel;
    public String levelImageUrl;
    public int realFlag;//1 已实名
    public int onLineFlag;//1 在线
    public int followFlag;//1 已关注
    public int fansTotal;
    public int praiseTotal;
    public String province;
    public String city;
    /**
     * Held as text, so it can be shown as it comes; parse it before sorting or comparing by
     * distance.
     */
    public String distance;//km
    public String autograph;
    public String height;
    public String weight;
    public String constellation;
    public String birthday;
    /**
     * incomeStart and incomeEnd are the two ends of an income range, held as separate strings and
     * never checked against each other here.
     */
    public String incomeStart;
    public String incomeEnd;
    public String vocation;
    public String edu;
    /**
     * The seven lists below each use their own nested type, and every nested type extends BaseBean
     * like the outer class.
     */
    public List<CoverImageListBean> coverImageList;
    public List<HousesBean> houses;
    public List<CarsBean> cars;
    public List<EducationsBean> educations;
    public List<ArtsBean> arts;
    public List<LastDynamicBean> lastDynamic;
    public List<LastFiveGiftBean> lastFiveGift;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImag() {
        return headImag;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getLevelImageUrl() {
        return levelImageUrl;
    }

    public int getRealFlag() {
        return realFlag;
    }

    public int getOnLineFlag() {
        return onLineFlag;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public int getPraiseTotal() {
        return praiseTotal;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistance() {
        return distance;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIncomeStart() {
        return incomeStart;
    }

    public String getIncomeEnd() {
        return incomeEnd;
    }

    public String getVocation() {
        return vocation;
    }

    public String getEdu() {
        return edu;
    }

    public List<CoverImageListBean> getCoverImageList() {
        return coverImageList;
    }

    public List<HousesBean> getHouses() {
        return houses;
    }

    public List<CarsBean> getCars() {
        return cars;
    }

    public List<EducationsBean> getEducations() {
        return educations;
    }

    public List<ArtsBean> getArts() {
        return arts;
    }

    public List<LastDynamicBean> getLastDynamic() {
        return lastDynamic;
    }

    public List<LastFiveGiftBean> getLastFiveGift() {
        return lastFiveGift;
    }

    /**
     * 封面图
     */
    public static class CoverImageListBean extends BaseBean {
        /**
         * Image address of one cover entry; this is the only field the entry carries.
         */
        public String t_img_url;

        public String getT_img_url() {
            return t_img_url;
        }
    }

    /**
     * 房产认证
     */
    public static class HousesBean extends BaseBean {
        /**
         * These province and city fields belong to one certified house and are separate from the
         * outer profile's own province and city.
         */
        public String province;
        public String city;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }

    /**
     * 车辆认证
     */
    public static class CarsBean extends BaseBean {
        /**
         * Only the car name is carried; no other detail of the certified car is kept here.
         */
        public String carName;

        public String getCarName() {
            return carName;
        }
    }

    /**
     * 学历认证
     */
    public static class EducationsBean extends BaseBean {
        public String school;

        public String getSchool() {
            return school;
        }
    }

    /**
     * 技能认证
     */
    public static class ArtsBean extends BaseBean {
        public String artName;

        public String getArtName() {
            return artName;
        }
    }

    /**
     * 最近动态
     */
    public static class LastDynamicBean extends BaseBean {
        /**
         * Title, text, file type and file address of one recent post; t_file_url is read together
         * with t_file_type to know what kind of file it points to.
         */
        public String t_title;
        public String t_content;
        public int t_file_type;//1 视频
        public String t_file_url;

        public String getT_title() {
            return t_title;
        }

        public String getT_content() {
            return t_content;
        }

        public int getT_file_type() {
            return t_file_type;
        }

        public String getT_file_url() {
            return t_file_url;
        }
    }

    /**
     * 最近收到的礼物
     */
    public static class LastFiveGiftBean extends BaseBean {
        /**
         * Still image address of one received gift; no count or name of the gift is kept here.
         */
        public String t_gift_still_url;

        public String getT_gift_still_url() {
            return t_gift_still_url;
        }
    }
}

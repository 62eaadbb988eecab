/*
 * Holds one scenery spot of the tour map as plain strings: id, name, position, picture,
 * introduction and voice clip; callers fill it through the setters and read it through the
 * getters.
 */
package com.dravevel.android.shixlake.entity;

/**
 * 导览地图上的景点；经纬度为文字，使用前需转换为数字。
 */
public class SceneryTour {
    private String id;
    private String name;
    /**
     * Longitude and latitude are kept as the exact strings passed in; nothing in this class checks
     * or parses them.
     */
    private String longitude;
    private String latitude;
    private String pictureLibrary; //图片
    private String introduction; //介绍
    private String vname; //语音名称
    private String voiceUrl; //语音地址

    /**
     * Every field stays null until its setter runs, so a getter returns null for anything not set.
     */
    public SceneryTour() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPictureLibrary() {
        return pictureLibrary;
    }

    public void setPictureLibrary(String pictureLibrary) {
        this.pictureLibrary = pictureLibrary;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}

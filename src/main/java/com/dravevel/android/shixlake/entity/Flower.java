/*
 * Holds one flower record as a mutable bean in which every field, coordinates included, is a
 * String. Nothing is parsed, trimmed or checked on the way in or out, so each getter returns
 * exactly what was last stored, or null if nothing was.
 */
package com.dravevel.android.shixlake.entity;

public class Flower {
    /**
     * Kept as a String, so no numeric ordering, range or uniqueness is enforced here.
     */
    private String id;
    /**
     * Stored next to id as plain text; nothing in this class ties it to any other object.
     */
    private String scenicId;
    private String chName;
    private String aName; //拉丁名
    private String assortment; //分类
    private String breed; //品种
    private String chiefValue; //主要价值
    private String cultivationTech; //栽培技术
    private String distribution; //分布
    private String feature;
    private String floralEmblems; //花语
    private String growingEnv; //生长环境
    /**
     * Latitude and longitude stay text. Neither constructor sets them, so a caller that plots the
     * flower must parse them and handle null itself.
     */
    private String latitude;
    private String longitude;
    /**
     * Returned unchanged by its getter; unlike NearResource.getLogosmall, no root URL is ever
     * prefixed here.
     */
    private String image;

    /**
     * Leaves every field null, so each getter returns null until the matching setter runs.
     */
    public Flower() {
    }

    /**
     * Fills the twelve descriptive fields in parameter order. All of them are Strings, so two
     * swapped arguments still compile. Latitude, longitude and image are left null.
     */
    public Flower(String id, String scenicId, String chName, String aName, String assortment, String breed, String chiefValue, String cultivationTech, String distribution, String feature, String floralEmblems, String growingEnv) {
        this.id = id;
        this.scenicId = scenicId;
        this.chName = chName;
        this.aName = aName;
        this.assortment = assortment;
        this.breed = breed;
        this.chiefValue = chiefValue;
        this.cultivationTech = cultivationTech;
        this.distribution = distribution;
        this.feature = feature;
        this.floralEmblems = floralEmblems;
        this.growingEnv = growingEnv;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    /**
     * The accessor pair keeps the lower-case a of the field name, giving getaName and setaName.
     */
    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public String getAssortment() {
        return assortment;
    }

    public void setAssortment(String assortment) {
        this.assortment = assortment;
    }

    public String getBreed() {
        return breed;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public String getChiefValue() {
        return chiefValue;
    }

    public void setChiefValue(String chiefValue) {
        this.chiefValue = chiefValue;
    }

    public String getCultivationTech() {
        return cultivationTech;
    }

    public void setCultivationTech(String cultivationTech) {
        this.cultivationTech = cultivationTech;
    }

    public String getDistribution() {
        return distribution;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getFloralEmblems() {
        return floralEmblems;
    }

    public void setFloralEmblems(String floralEmblems) {
        this.floralEmblems = floralEmblems;
    }

    public String getGrowingEnv() {
        return growingEnv;
    }

    public void setGrowingEnv(String growingEnv) {
        this.growingEnv = growingEnv;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // Prints the twelve constructor fields in declaration order, with a null field shown as
        // the text null. Latitude, longitude and image are not printed.
        return "Flower{" +
                "id='" + id + '\'' +
                ", scenicId='" + scenicId + '\'' +
                ", chName='" + chName + '\'' +
                ", aName='" + aName + '\'' +
                ", assortment='" + assortment + '\'' +
                ", breed='" + breed + '\'' +
                ", chiefValue='" + chiefValue + '\'' +
                ", cultivationTech='" + cultivationTech + '\'' +
                ", distribution='" + distribution + '\'' +
                ", feature='" + feature + '\'' +
                ", floralEmblems='" + floralEmblems + '\'' +
                ", growingEnv='" + growingEnv + '\'' +
                '}';
    }
}

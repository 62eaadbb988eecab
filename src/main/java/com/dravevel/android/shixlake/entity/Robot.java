/*
 * Serializable chat entry: isMe is a flag the caller sets, iSay and robotSay hold two texts, and
 * postUrl holds a link. Each constructor sets only its own subset of fields. The text fields stay
 * null unless a constructor fills them, while the six location and contact fields start as empty
 * strings.
 */
package com.dravevel.android.shixlake.entity;

import java.io.Serializable;

public class Robot implements Serializable {

    private boolean isMe;
    private String robotName;
    private String iSay; //我说嘛
    private String robotSay;
    private String postUrl; //点进去网页

    /**
     * Initialised to "" so that entries built by the first four constructors return empty strings,
     * not null, from these six getters.
     */
    private String address720="";
    private String phone="";
    private String  latitude="";
    private String  longitude="";
    private String  dataid="";
    private String type="";

    /**
     * Sets only robotName; isMe defaults to false and the other text fields stay null.
     */
    public Robot(String robotName) {
        this.robotName = robotName;
    }

    public Robot(boolean isMe, String iSay) {
        this.isMe = isMe;
        this.iSay = iSay;
    }

    public Robot(boolean isMe, String robotSay, String postUrl) {
        this.isMe = isMe;
        this.robotSay = robotSay;
        this.postUrl = postUrl;
    }

    public Robot(boolean isMe, String robotName, String iSay, String robotSay) {
        this.isMe = isMe;
        this.robotName = robotName;
        this.iSay = iSay;
        this.robotSay = robotSay;
    }

    /**
     * Assignment order differs from parameter order, and longitude comes before latitude in the
     * parameters. All of these are Strings, so swapped arguments compile without error. robotName,
     * iSay and postUrl stay null.
     */
    public Robot(boolean isMe, String robotSay, String dataid, String type,  String address720, String phone, String longitude, String  latitude ) {
        this.dataid = dataid;
        this.longitude = longitude;
        this.latitude = latitude;
        this.phone = phone;
        this.address720 = address720;
        this.type = type;
        this.robotSay = robotSay;
        this.isMe = isMe;
    }

    public String getType() {
        return type;
    }

    public String getAddress720() {
        return address720;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDataid() {
        return dataid;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public boolean isMe() {
        return isMe;
    }

    public String getiSay() {
        return iSay;
    }

    public String getRobotSay() {
        return robotSay;
    }

    public String getRobotName() {
        return robotName;
    }

    @Override
    public String toString() {
        return "Robot{" +
                "isMe=" + isMe +
                ", robotName='" + robotName + '\'' +
                ", iSay='" + iSay + '\'' +
                ", robotSay='" + robotSay + '\'' +
                ", postUrl='" + postUrl + '\'' +
                ", address720='" + address720 + '\'' +
                ", phone='" + phone + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", dataid='" + dataid + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

}

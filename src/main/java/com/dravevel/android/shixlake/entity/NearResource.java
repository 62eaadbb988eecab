/*
 * Read-only record of a nearby resource whose String fields are filled from outside, since it has
 * no setters. Three getters do more than return a field: getExponent substitutes a default,
 * getLogosmall prefixes a root URL, and getLocation builds an AMap LatLng.
 */
package com.dravevel.android.shixlake.entity;

import com.amap.api.maps.model.LatLng;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Constant;

public class NearResource {

    private String summary; //简介
    private String exponent; //指数
    private String juli; //距离
    private String  type;
    private String  id;
    private String  price;
    private String  address; //地址
    private String  views; //浏览量
    private String  logosmall;
    private String  name;
    private String  longitude;
    private String  latitude;
    private String  praise; //点赞
    private String  phone; //电话

    public String getPhone() {
        return phone;
    }

    public String getPraise() {
        return praise;
    }

    public String getSummary() {
        return summary;
    }

    public String getExponent() {
        // When Common.isNotNull rejects the stored value, the caller gets "0"; a value it accepts,
        // such as "3.5", passes through unchanged.
        return !Common.isNotNull(exponent)? "0":exponent;
    }

    public String getJuli() {
        return juli;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public String getViews() {
        return views;
    }

    public String getLogosmall() {
        // The field itself is overwritten, so later calls test the already-prefixed value again. A
        // value containing "http" anywhere is returned untouched. For example, "img/a.png" becomes
        // Constant.ROOTURL + "img/a.png".
        if (Common.isNotNull(logosmall)&&!logosmall.contains("http")){
            logosmall=Constant.ROOTURL+logosmall;
        }
        return logosmall;
    }

    public String getName() {
        return name;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public LatLng getLocation(){
        // Returns null unless both strings pass Common.isNotNull. Non-numeric text such as "abc"
        // makes Double.valueOf throw NumberFormatException rather than return null. For example,
        // latitude "30.5" and longitude "120.1" give LatLng(30.5, 120.1).
        if (Common.isNotNull(latitude) && Common.isNotNull(longitude)){
            return new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        }
        return null;
    }

    public NearResource() {
    }

    @Override
    public String toString() {
        return "NearResource{" +
                "summary='" + summary + '\'' +
                ", exponent='" + exponent + '\'' +
                ", juli='" + juli + '\'' +
                ", type='" + type + '\'' +
                ", id='" + id + '\'' +
                ", price='" + price + '\'' +
                ", address='" + address + '\'' +
                ", views='" + views + '\'' +
                ", logosmall='" + logosmall + '\'' +
                ", name='" + name + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", praise='" + praise + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}

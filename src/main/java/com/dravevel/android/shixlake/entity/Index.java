/*
 * Plain bean for one entry of the home, topic and offer lists, filled through its setters and read
 * by MainTopicsAdapter and PreferSceneryAdapter.
 */
package com.dravevel.android.shixlake.entity;

/**
 * 首页/专题/优惠列表中的一项。direct 为接口的 direct 字段（"web" 表示打开网页）。
 */
public class Index {
    private String id;
    private String direct; //跳转方式
    /**
     * apply has a setter but no getter.
     */
    private String apply;
    private String title;
    private String img; //图片地址
    private String url;
    private String info; //简介

    /**
     * The empty constructor lets the bean be created first and filled field by field.
     */
    public Index() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

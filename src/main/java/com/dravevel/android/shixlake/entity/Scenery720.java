/*
 * Bean for one 720° panorama, filled through setters and read by Scenery720Adapter for its image,
 * title and spot name.
 */
package com.dravevel.android.shixlake.entity;

/**
 * 720全景列表中的一项；sort、type 是数字转成的文字。
 */
public class Scenery720 {
    /**
     * Scenery720Adapter passes img to ViewHolder.setImage as stored, with no host added.
     */
    private String img;
    private String name; //景区名称
    /**
     * sort and statu have only setters here.
     */
    private String sort;
    private String title;
    private String statu; //状态
    private String type;
    private String url; //全景地址

    /**
     * The empty constructor lets the bean be created first and filled through setters.
     */
    public Scenery720() {
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

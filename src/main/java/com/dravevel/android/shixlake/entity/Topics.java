/*
 * Mutable holder for a titled group: two title strings, an image, a code and a list of Index
 * items. The list is kept by reference, so changes made through getData, or to the list passed to
 * setData or the constructor, show up in this object.
 */
package com.dravevel.android.shixlake.entity;

import java.util.List;

public class Topics {
    private String title;
    private String img;
    private List<Index> data;
    private String stitle;
    private String code;

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public List<Index> getData() {
        return data;
    }

    public void setData(List<Index> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints data through the list's own toString, which in turn calls toString on each Index
        // element.
        return "Topics{" +
                "title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", data=" + data +
                ", stitle='" + stitle + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    public Topics() {
    }

    public Topics(String title, String img, List<Index> data, String stitle, String code) {
        this.title = title;
        this.img = img;
        this.data = data;
        this.stitle = stitle;
        this.code = code;
    }
}

/*
 * Bean for one scenic spot in a list, holding its id, name, picture URL and HTML description,
 * filled through setters.
 */
package com.dravevel.android.shixlake.entity;

/**
 * 景点列表中的一项；content 是 html 格式的介绍。
 */
public class Scenery {
    private String id;
    private String name;
    private String url; //图片地址
    private String content; //介绍

    /**
     * The no-argument constructor lets the object be created empty and then filled with setters.
     */
    public Scenery() {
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Prints every field, including the full HTML content, so log lines can get long.
     */
    @Override
    public String toString() {
        return "Scenery{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}

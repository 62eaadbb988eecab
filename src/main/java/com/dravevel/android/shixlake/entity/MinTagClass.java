/*
 * Read-only Serializable tag entry with six String fields and getters but no setters, so values
 * can only arrive through reflection or deserialization. Nothing here parses the time strings.
 */
package com.dravevel.android.shixlake.entity;

import java.io.Serializable;

public class MinTagClass implements Serializable {

    private String Key;
    private String TagName;
    private String StatrTime;
    private String EndTime;
    private String UrlPath;
    private String Disable;

    public MinTagClass() {
    }

    public String getKey() {
        return Key;
    }

    public String getTagName() {
        return TagName;
    }

    public String getStatrTime() {
        return StatrTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getUrlPath() {
        return UrlPath;
    }

    public String getDisable() {
        return Disable;
    }
}

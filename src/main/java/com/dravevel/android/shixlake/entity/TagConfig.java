/*
 * Read-only Serializable tag entry with the same six String fields as MinTagClass, plus a list of
 * MinTagClass children, giving one level of nesting. Without setters, values arrive through
 * reflection or deserialization.
 */
package com.dravevel.android.shixlake.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TagConfig implements Serializable {

    private String Key;
    private String TagName;
    private String StatrTime;
    private String EndTime;
    private String UrlPath;
    private String Disable;
    private ArrayList<MinTagClass> MinTagClass;

    public TagConfig() {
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

    /**
     * Returns the stored list reference itself, or null when none was supplied.
     */
    public ArrayList<MinTagClass> getMinTagClass() {
        return MinTagClass;
    }
}

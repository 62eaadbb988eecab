/*
 * Read-only Serializable holder of six String settings, filled only by reflection or
 * deserialization because it declares no setters. ReplyList and GreetingList are single Strings,
 * so any splitting into items happens in callers.
 */
package com.dravevel.android.shixlake.entity;

import java.io.Serializable;

public class RobotConfig implements Serializable {

    private String RobotLogo;
    private String ThemeBackground;
    private String ThemeName;
    private String RoleName;
    private String ReplyList;
    private String GreetingList;

    public String getRobotLogo() {
        return RobotLogo;
    }

    public String getThemeBackground() {
        return ThemeBackground;
    }

    public String getThemeName() {
        return ThemeName;
    }

    public String getRoleName() {
        return RoleName;
    }

    public String getReplyList() {
        return ReplyList;
    }

    public String getGreetingList() {
        return GreetingList;
    }
}

/*
 * Static wrapper around one SharedPreferences file and its single shared editor. initSpFile must
 * run first, and MyApplication calls it after the file name has been loaded. Before that, every
 * put does nothing and every get returns its default. Each put applies at once, so the write goes
 * to disk asynchronously.
 */
package com.dravevel.android.shixlake.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SpFile {
    protected static SharedPreferences sp = null;
    protected static SharedPreferences.Editor editor = null;

    public static void initSpFile(Context context, String spName){
        // Only the first call opens a file. Later calls with a different name are ignored and keep
        // the first file.
        if(sp == null){
            sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            // All puts reuse this one editor, and each apply commits only the change made just
            // before it.
            editor = sp.edit();
        }
    }

    /**
     * 清空sp文件
     */
    public static void clearData(){
        // Every write method checks this guard, so calling it before initSpFile silently loses the
        // data.
        if(sp != null && editor != null) {
            editor.clear().apply();
        }
    }

    /**
     * 保存string
     * @param key
     * @param value
     */
    public static void putString(String key, String value){
        if(sp != null && editor != null) {
            editor.putString(key, value).apply();
        }
    }
    /**
     * 保存int
     * @param key
     * @param value
     */
    public static void putInt(String key, int value){
        if(sp != null && editor != null) {
            editor.putInt(key, value).apply();
        }
    }
    /**
     * 保存float
     * @param key
     * @param value
     */
    public static void putFloat(String key, float value){
        if(sp != null && editor != null) {
            editor.putFloat(key, value).apply();
        }
    }
    /**
     * 保存boolean
     * @param key
     * @param value
     */
    public static void putBoolean(String key, boolean value){
        if(sp != null && editor != null) {
            editor.putBoolean(key, value).apply();
        }
    }
    /**
     * 获取string
     * @param key
     */
    public static String getString(String key){
        if(sp != null) {
            // "" is returned both for a missing key and before initialisation, so a stored empty
            // string cannot be told apart from no value.
            return sp.getString(key, "");
        }
        return "";
    }
    /**
     * 获取int
     * @param key
     */
    public static int getInt(String key){
        if(sp != null) {
            // Likewise, 0 here could be a stored zero or no value at all.
            return sp.getInt(key, 0);
        }
        return 0;
    }
    /**
     * 获取float
     * @param key
     */
    public static float getFloat(String key){
        if(sp != null) {
            return sp.getFloat(key, 0f);
        }
        return 0f;
    }
    /**
     * 获取boolean
     * @param key
     */
    public static boolean getBoolean(String key){
        if(sp != null) {
            // false is also what a missing key or an uninitialised file gives, so a stored false
            // looks the same.
            return sp.getBoolean(key, false);
        }
        return false;
    }

}

/*
 * Static helpers for starting screens, opening web pages and dialing, and for shaping text, URLs
 * and synthesized voice for the robot feature.
 */
package com.dravevel.android.shixlake.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;

import com.dravevel.android.shixlake.base.MyApplication;
import com.dravevel.android.shixlake.ui.web.WebActivity;
import com.qq.wx.voice.synthesizer.TextSenderResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 工具类：界面跳转、拨号、机器人相关文字处理
 */
public class Utils {

    /**
     * 跳转界面
     */
    public static void goToOtherClass(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
    }

    /**
     * 带参数跳转界面
     */
    public static void goToOtherClass(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 带参数跳转界面并等待返回结果
     */
    public static void goToOtherClass(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        // The result comes back to activity.onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开网页（title、url；只有postUrl时打开postUrl）
     */
    public static void hrefWebPage(Activity activity, Bundle bundle) {
        // Changes the caller's bundle in place; when both keys are set, url wins.
        if (bundle.getString("url") == null && bundle.getString("postUrl") != null) {
            bundle.putString("url", bundle.getString("postUrl"));
        }
        goToOtherClass(activity, WebActivity.class, bundle);
    }

    /**
     * 直接拨打电话
     */
    public static void justCall(String phone) {
        // ACTION_CALL dials without showing the dialer and needs the CALL_PHONE permission; it is
        // started from the screen held in MyApplication.activity.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        MyApplication.activity.startActivity(intent);
    }

    /**
     * 类型转中文
     */
    public static String type2Chinese(String type) {
        if (Constant.SCENERY.equals(type)) {
            return "景点";
        } else if (Constant.VIDEO.equals(type)) {
            return "视频";
        } else if (Constant.HOTEL.equals(type)) {
            return "酒店";
        } else if (Constant.DINING.equals(type)) {
            return "美食";
        } else if (Constant.SHOPPING.equals(type)) {
            return "购物";
        }
        // Unknown types, and null, come back unchanged.
        return type;
    }

    /**
     * 获取地址中的搜索关键字（keyword参数），没有时返回""
     */
    public static String getKeyWord(String url) {
        return getURLval(url, "keyword");
    }

    /**
     * 获取地址中参数name的值，没有时返回""
     */
    public static String getURLval(String url, String name) {
        String value = Uri.parse(url).getQueryParameter(name);
        return value == null ? "" : value;
    }

    /**
     * 没有查到答案时的回复
     */
    public static String getNoDataAnswer() {
        return "抱歉，这个问题我暂时还回答不了，换个问题试试吧！";
    }

    /**
     * 机器人要说的话：去掉html标签
     */
    public static String robotsay(String text) {
        // fromHtml drops tags and decodes entities, and trim removes the line breaks that block
        // tags leave, so <p>Hi &amp; bye</p> becomes Hi & bye.
        return Html.fromHtml(text).toString().trim();
    }

    /**
     * 把合成的语音写入缓存文件，返回文件路径
     */
    public static String txt2Voice(Context context, TextSenderResult result) {
        // The file name is fixed, so each call overwrites the previous voice; the path is returned
        // even when writing failed.
        File file = new File(context.getCacheDir(), "robot_voice.wav");
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(result.voice);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * 图片地址：http开头的原样返回，否则加上服务地址
     */
    public static String isHTTPImage(String url) {
        // /upload/a.jpg becomes Constant.ROOTURL followed by /upload/a.jpg; https URLs also start
        // with http, and null, blank or "null" values are returned as given.
        if (Common.isNotNull(url) && !url.startsWith("http")) {
            return Constant.ROOTURL + url;
        }
        return url;
    }
}

/*
 * Starts the process: initialises the sharing SDK, sets the HTTP connect timeout, installs the
 * crash handler and starts the network listener service. It then loads sets.properties from the
 * assets into propertiesMap and copies its values into Constant's static fields. SpFile is opened
 * last because its file name comes from those properties. The static fields activity, mRobotConfig
 * and propertiesMap are shared across the app.
 */
package com.dravevel.android.shixlake.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.ShareSDK;

import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.ErrorLog;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.entity.RobotConfig;
import com.dravevel.android.shixlake.service.NetService;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

public class MyApplication extends Application {

    //是否为调试模式
    public static boolean isDebug = false;
    //活动
    public static Activity activity;
    //机器人配置
    public static RobotConfig mRobotConfig  = new RobotConfig();
    //系统配置信息
    public static HashMap<String, String> propertiesMap = new HashMap<>();
    @Override
    public void onCreate() {
        super.onCreate();
        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
        // Overrides the field's false default, so debug mode is on whenever the application has
        // started.
        isDebug = true;
        //设置网络访问超时时间
        OkHttpUtils.getInstance().setConnectTimeout(20000, TimeUnit.MILLISECONDS);
        //捕获未处理的异常
        Thread.currentThread().setUncaughtExceptionHandler(new ErrorLog());
        //启动网络监听服务
        startService(new Intent(this, NetService.class));


        // If sets.properties cannot be read, the process exits here.
        initData();
        // After initData, which sets the file name from sets.properties.
        SpFile.initSpFile(this, Constant.SpFileName);
    }
    /**
     * 读取assets目录下的properties文件
     *
     * @param context
     * @return
     */
    public static HashMap<String, String> getProperties(Context context) {
        // Keys and values are trimmed before storing. For example, the line " URL = a/b " ends up
        // as the key "URL" mapped to "a/b".
        HashMap<String, String> map = new HashMap<String, String>();

        try {
            Properties properties = new Properties();
            // 获取assets目录下的properties文件
            InputStream in = context.getClassLoader().getResourceAsStream(
                    "assets/" + "sets.properties");
            BufferedReader bf = new BufferedReader(new InputStreamReader(in));
            // 加载properties文件
            properties.load(bf);
            // 遍历properties文件
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                Object keyObject = entry.getKey();
                Object valueObject = entry.getValue();
                // Encodes the value as UTF-8 and decodes it again with the platform default
                // charset.
                String value = new String(valueObject.toString().getBytes(
                        "utf-8"));
                map.put(keyObject.toString().trim(), value.trim());
            }
            in.close();
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A null result, not an empty map, is how an IOException is reported to initData.
            map = null;
        }
        return map;
    }

    /**
     * 读取系统配置信息进行赋值
     */
    public void initData(){
        // The result also stays in the static propertiesMap for other code to read.
        propertiesMap = getProperties(this);
        // Every field below is assigned directly, so a key missing from the file leaves that
        // Constant field null, overwriting any default it had.
        if(Common.isNotNull(propertiesMap)){
            //服务器地址
            Constant.URL = propertiesMap.get("URL");
            //验证码
            Constant.VCODE = propertiesMap.get("VCODE");
            //图片地址
            Constant.IMGURL = propertiesMap.get("IMGURL");
            //服务地址
            Constant.ROOTURL = propertiesMap.get("ROOTURL");
            //接口验证信息
            Constant.ROOT_APP_KEY = propertiesMap.get("ROOT_APP_KEY");
            Constant.ROOT_APP_ID = propertiesMap.get("ROOT_APP_ID");
            Constant.ROOT_SHOP_ID = propertiesMap.get("ROOT_SHOP_ID");
            //微信公用账号的信息
            Constant.WECHAT_APPID = propertiesMap.get("WECHAT_APPID");
            Constant.WECHAT_SECRET = propertiesMap.get("WECHAT_SECRET");
            //版本更新地址
            Constant.versionURL = propertiesMap.get("versionURL");
            //应用id
            Constant.APPID = propertiesMap.get("APPID");
            //区域
            Constant.region = propertiesMap.get("region");
            //sharedPreferences文件名
            Constant.SpFileName = propertiesMap.get("SpFileName");
        }else {
            // Exits with status 0 when the properties could not be loaded, so nothing runs with
            // unset server values.
            System.exit(0);
        }
    }


}

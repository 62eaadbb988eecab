/*
 * Holds app-wide settings as mutable static strings. The server and account values are filled in
 * from sets.properties by MyApplication.initData. The rest are fixed request path fragments,
 * storage keys for WeChat login data and category names. Fields that initData assigns start as ""
 * or null and keep that value until it runs.
 */
package com.dravevel.android.shixlake.common;

public class Constant {
    //sharedPreferences文件名
    public static String SpFileName = "";
    //微信公用账号的信息
    public static String WECHAT_APPID = "";
    public static String WECHAT_SECRET = "";
    /**
     * These two full addresses are fixed here and not read from the properties file.
     */
    public static String WECHAT_INFO_URL = "https://api.weixin.qq.com/sns/userinfo";
    public static String WECHAT_CODE_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
    //机器人id
    public static String ROBOT_ID = "";
    //应用id
    public static String APPID;
    //区域
    public static String region;

    //微信登录信息的存储键
    public static String WECHAT_OPENID = "wechat_openid";
    /**
     * These are key names for stored login data, not the data itself.
     */
    public static String WECHAT_ACCESS_TOKEN = "wechat_access_token";
    public static String WECHAT_USERINFO = "wechat_userinfo";
    public static String WECHAT_HEADIMGURL = "wechat_headimgurl";


    /**
     * Null until initData, and null afterwards too if the key is missing.
     */
    public static String VCODE;
    //全景底部数据分类
    public static String SCENERY = "scenery";
    public static String VIDEO = "video";
    public static String HOTEL = "hotel";
    public static String DINING = "dining";
    public static String SHOPPING = "shopping";

    //图片库
    public static String INFOPICTUREURL = "infoPictureLibrary/pictureInfo";
    //全景景区列表
    public static String SCENERYLISTURL = "scenicspots/scenicSpotList";
    //全景景区详情
    public static String SCENERYDETAILS = "scenicspots/scenicSpot";
    //720详情
    public static String INFO720URL = "info720FullSight/official720FullSight";
    //天气
    public static String WEATHERURL = "weather/webWeather";
    //景区实时人数
    public static String REALPEOPLEURL = "bd_realpeople/realPeopleCount";
    //交通信息
    public static String TRAFFICTURL = "traffic/trafficMessage";
    //监控列表
    public static String MONITORURL = "monitor/monitorWgw";
    //景区公告信息
    public static String SCENEICPOTSURL = "scenicspots/scenicMessage";

    //花卉接口列表
    public static String FLOWERLISTURL = "flower/flowerList";
    //花语列表
    public static String FLOWERDETAILURL = "flower/flowerInfoId";


    //服务器地址
    public static String URL;
    //图片地址
    public static String IMGURL;
    //服务地址
    public static String ROOTURL = "";
    //接口验证信息
    public static String ROOT_APP_KEY = "";
    /**
     * Like ROOT_APP_KEY, these are "" before initData and null afterwards if the key is missing.
     */
    public static String ROOT_APP_ID = "";
    public static String ROOT_SHOP_ID = "";
    // -------------------------------------------
    //首页banner
    public static String BANNERURL = "gethome.do";
    //更多列表
    public static String MORELISTURL = "addlist.do";
    //评论列表
    public static String COMMENTLISTURL = "geteval.do";
    //保存评论
    public static String SAVECOMMENTURL = "eval.do";


    //登录
    public static String LOGINURL = "service.csw";
    //机器人配置
    public static String ROBOTCONFIGURL = "service.csw";
    //版本更新地址
    public static String versionURL;
}

/*
 * Declares the data requests the app makes, implemented by WebServiceImpl. Most take a
 * WebService.HttpResponseListener and return the raw reply through it. The rest hand nothing back
 * to the caller, so the implementation has to keep their results itself.
 */
package com.dravevel.android.shixlake.http;

/**
 * In WebServiceImpl the listener-less getWeather, getRealPeople and getBanner write their replies
 * to SpFile under weather, real and main. The int type arguments choose between scenery and flower
 * endpoints, and types 0 and 2 are handled by both the list and the detail call.
 */
public interface WebServiceCommon {
    /**
     * 检测版本更新的接口 POST请求
     *
     * @param version version code
     */
    void checkVersion(String version, WebService.HttpResponseListener httpResponseListener);

    /**
     * 拿到天气预报数据
     */
    void getWeather();

    /**
     * 当前景区实时人数
     */
    void getRealPeople();

    /**
     * 实况畅点摄像头
     */
    void getMonitor(WebService.HttpResponseListener httpResponseListener);

    /**
     * 景区信息点
     */
    void getScenicpots(WebService.HttpResponseListener httpResponseListener);

    /**
     * 实时路况
     */
    void getTraffic(WebService.HttpResponseListener httpResponseListener);

    /**
     * 获取季节美图的网络请求，GET
     */
    void getInfoPicture(int page, int pageSize, String season, WebService.HttpResponseListener httpResponseListener);


    /**
     * 获取视频获720云景区数据
     */
    void getInfo720(int page, int pageSize, WebService.HttpResponseListener httpResponseListener);

    /**
     * 景点、花海 列表 GET请求
     */
    void getSceneryList(int type, int page, int pageSize, WebService.HttpResponseListener httpResponseListener);

    /**
     * 景点、花海 ，详情 get请求
     */
    void getSceneryDetails(int type, String id, WebService.HttpResponseListener httpResponseListener);

    /**
     * 获取首页中的图片数据
     */
    void getBanner();

    /**
     * 获取更多列表页的数据
     */
    void getMoreList(String type, WebService.HttpResponseListener httpResponseListener);

    /**
     * 获取首页点赞评论的列表
     */
    void getCommentList(String type, String allid, int page, int rows, WebService.HttpResponseListener httpResponseListener);

    /**
     * 提交评论和点赞
     */
    void commitComment(String dataid, String type, String info, int star, String name, WebService.HttpResponseListener httpResponseListener);

    /**
     * 获取列表详情的优惠券数据
     */
    void getPreferentialList(String type, WebService.HttpResponseListener httpResponseListener);
}

/*
 * Runs the app's WeChat sign-in and its robot, tag, voice-answer and nearby-resource queries, each
 * as a form POST sent through a new WebService. The sign-in is a chain of three requests.
 * getWechatCode exchanges the callback code for an access token, and its success handler calls
 * getWechatUserInfo. That handler builds a WechatInfo and calls loginWithWechat, which posts the
 * profile to the app server and finishes MyApplication.activity on success. Results along the way
 * go to SpFile, where later requests such as comment submission read them. The other methods only
 * assemble parameters and hand the raw reply to the caller's listener.
 */
package com.dravevel.android.shixlake.http;

import android.app.Activity;

import com.dravevel.android.shixlake.base.MyApplication;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.ShowDialog;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.entity.WechatInfo;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestData {
    /**
     * Shared by every method and replaced on each call; a request already sent is unaffected
     * because its callback keeps a reference to the WebService that sent it, not to this field.
     */
    private static WebService webService = null;
    /**
     * Also replaced on each call; WebService.post walks every entry into the request builder
     * before it returns, so a later call rebuilding this map cannot change a request already sent.
     */
    private static HashMap<String, String> params = null;

    /**
     * 根据微信回调的code获取access_token
     */
    public static void getWechatCode(String code) {
        // First step of the login chain: posts appid, secret, the one-time code and grant_type
        // authorization_code, the OAuth 2.0 code exchange; a reply carrying openid and
        // access_token stores the token and continues with getWechatUserInfo.
        webService = new WebService(new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("获取微信access_token");
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    // JSONObject.get throws JSONException when a key is missing, so a reply
                    // without openid or access_token, such as an error object, lands in the catch
                    // below, hides the dialog and shows the login error toast; non-JSON text fails
                    // the same way at the constructor.
                    if (Common.isNotNull(jsonObject) && Common.isNotNull(jsonObject.get("openid"))
                            && Common.isNotNull(jsonObject.get("access_token"))) {// 判断是否有openid
                        // The token is written to SpFile before the profile request is sent, so it
                        // stays stored whatever that request returns.
                        SpFile.putString(Constant.WECHAT_ACCESS_TOKEN, jsonObject.getString("access_token"));
                        getWechatUserInfo(jsonObject.getString("openid"), jsonObject.getString("access_token"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ShowDialog.hideDialog();
                    Common.showToast("登录出错");
                }
            }

            @Override
            public void onError(Call call, Exception error) {
                // A network failure ends the chain here: the progress dialog is hidden and the
                // login error toast is shown.
                ShowDialog.hideDialog();
                Common.showToast("登录出错");
            }
        });
        // Field order in the sent form follows HashMap iteration inside WebService.post, not the
        // order of these puts.
        params = new HashMap<String, String>();
        params.put("appid", Constant.WECHAT_APPID);
        params.put("secret", Constant.WECHAT_SECRET);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        webService.post(Constant.WECHAT_CODE_URL, params);
    }

    /**
     * 获取微信用户个人信息
     */
    public static void getWechatUserInfo(final String openid, final String access_token) {
        // Second step: asks for the profile of openid with the token and lang zh_CN. Every profile
        // field is required, because each getString or getInt throws JSONException when its key is
        // absent, which hides the dialog and shows the error toast instead of logging in.
        webService = new WebService(new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("用户的个人信息 = " + result);
                // When Common.isNotNull rejects the reply, nothing below runs and the chain stops
                // with no toast.
                if (Common.isNotNull(result)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        WechatInfo info = new WechatInfo();
                        info.setOpenid(jsonObject.getString("openid"));
                        info.setNickname(jsonObject.getString("nickname"));
                        // getInt accepts a number or a numeric string, and appending the empty
                        // string turns it into text, e.g. 1 becomes "1".
                        info.setSex(jsonObject.getInt("sex") + "");
                        info.setLanguage(jsonObject.getString("language"));
                        info.setCity(jsonObject.getString("city"));
                        info.setProvince(jsonObject.getString("province"));
                        info.setCountry(jsonObject.getString("country"));
                        info.setHeadimgurl(jsonObject.getString("headimgurl"));
                        // privilege is not read from the reply; loginWithWechat sends the literal
                        // "[]" for it instead.
                        info.setPrivilege(null);
                        info.setUnionid(jsonObject.getString("unionid"));

                        // The whole raw reply is cached, not only the parsed fields, and the
                        // avatar URL is also kept under its own key.
                        SpFile.putString(Constant.WECHAT_USERINFO, result);
                        SpFile.putString(Constant.WECHAT_HEADIMGURL, info.getHeadimgurl());
                        // Reached only after every field parsed and both values were cached.
                        loginWithWechat(info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ShowDialog.hideDialog();
                        Common.showToast("登录出错");
                    }

                }
            }

            @Override
            public void onError(Call call, Exception error) {
                ShowDialog.hideDialog();
                Common.showToast("登录出错");
            }
        });
        params = new HashMap<String, String>();
        params.put("openid", openid);
        params.put("access_token", access_token);
        params.put("lang", "zh_CN");
        webService.post(Constant.WECHAT_INFO_URL, params);
    }

    /**
     * 使用微信相关信息进行登录
     */
    public static void loginWithWechat(WechatInfo info) {
        // Third step: sends the profile with app id, key, timestamp and shop id to the app server.
        // A reply whose success is true stores its data string under WECHAT_OPENID, which
        // WebServiceImpl.commitComment later sends, and finishes MyApplication.activity; success
        // false shows the error toast.
        webService = new WebService(new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                if (Common.isNotNull(result)) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(result);
                        if (obj.getBoolean("success")) {
                            SpFile.putString(Constant.WECHAT_OPENID, obj.getString("data"));
                            MyApplication.activity.finish();
                        }else{
                            Common.showToast("登录出错");
                        }
                    } catch (Exception e) {
                        // Catching Exception also turns a missing success or data key, or any
                        // failure inside the success branch, into the error toast.
                        Common.showToast("登录出错");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception error) {
                Common.showToast("登录出错");
            }
        });

        params = new HashMap<String, String>();


        params.put("interfaceId", "131");
        params.put("AppId", Constant.ROOT_APP_ID);
        params.put("AppKey", Constant.ROOT_APP_KEY);
        // TimeStamp is the current time in milliseconds since the epoch, as decimal text taken
        // when the request is built.
        params.put("TimeStamp", System.currentTimeMillis() + "");
        params.put("shopid", Constant.ROOT_SHOP_ID);
        params.put("openid", info.getOpenid());
        params.put("nickname", info.getNickname());
        params.put("sex", info.getSex());
        params.put("language", info.getLanguage());
        params.put("city", info.getCity());
        params.put("province", info.getProvince());
        params.put("country", info.getCountry());
        params.put("headimgurl", info.getHeadimgurl());
        params.put("privilege", "[]");
        params.put("unionid", info.getUnionid());
        webService.post(Constant.ROOTURL + Constant.LOGINURL, params);
    }

    /**
     * 获取机器人各种各样配置
     */
    public static void getRobotConfig(Activity act, WebService.HttpResponseListener httpResponseListener) {
        // The request carries Method robotConfig and an appid read from SpFile key robot_id, so
        // that key must be stored before this is called; the raw reply goes to the caller's
        // listener.
        webService = new WebService(httpResponseListener);
        params = new HashMap<String, String>();
        params.put("AppId", Constant.ROOT_APP_ID);
        params.put("AppKey", Constant.ROOT_APP_KEY);
        params.put("TimeStamp", System.currentTimeMillis() + "");
        params.put("interfaceId", "129");
        params.put("Method", "robotConfig");
        params.put("appid", SpFile.getString("robot_id"));
        Log.e(params.toString());
        webService.post(Constant.ROOTURL + Constant.ROBOTCONFIGURL, params);
    }

    /**
     * 获取标签配置
     */
    public static void getTagConfig(Activity act, WebService.HttpResponseListener httpResponseListener) {
        // Posts to the same URL as getRobotConfig; only interfaceId and Method TagConfig differ
        // between the two requests.
        webService = new WebService(httpResponseListener);
        params = new HashMap<String, String>();
        params.put("AppId", Constant.ROOT_APP_ID);
        params.put("AppKey", Constant.ROOT_APP_KEY);
        params.put("TimeStamp", System.currentTimeMillis() + "");
        params.put("interfaceId", "130");
        params.put("Method", "TagConfig");
        params.put("appid", SpFile.getString("robot_id"));
        Log.e(params.toString());

        webService.post(Constant.ROOTURL + Constant.ROBOTCONFIGURL, params);
    }

    /**
     * 获取语音回答
     */
    public static void getAnswer(String question, WebService.HttpResponseListener httpResponseListener) {
        // Also posts to the robot config URL, with Method AudioQuery and the question text as
        // QueryKey; the answer reaches the caller's listener unparsed.
        webService = new WebService(httpResponseListener);
        params = new HashMap<String, String>();
        params.put("AppId", Constant.ROOT_APP_ID);
        params.put("AppKey", Constant.ROOT_APP_KEY);
        params.put("TimeStamp", System.currentTimeMillis() + "");
        params.put("interfaceId", "132");
        params.put("Method", "AudioQuery");
        params.put("QueryKey", question);
        params.put("appid", SpFile.getString("robot_id"));
        webService.post(Constant.ROOTURL + Constant.ROBOTCONFIGURL, params);
    }

    /**
     * @param type     资源类型
     * @param theme    资源主题id
     * @param distance 范围
     * @param lat      纬度
     * @param lon      经度
     */
    public static void getResourceNearByLatLng(String type, String ztype, String theme, String distance, String lat, String lon, WebService.HttpResponseListener httpResponseListener) {
        // Unlike the robot requests, this uses a lowercase method key, adds format json, and sends
        // seccode from SpFile key appseccode instead of appid. All filter and location arguments
        // pass through as text, e.g. lat "30.1", lon "120.2", distance "5".
        webService = new WebService(httpResponseListener);
        params = new HashMap<>();
        params.put("AppId", Constant.ROOT_APP_ID);
        params.put("AppKey", Constant.ROOT_APP_KEY);
        params.put("TimeStamp", System.currentTimeMillis() + "");
        params.put("interfaceId", "134");
        params.put("format", "json");
        params.put("method", "resoureNearbyLatLng");
        params.put("seccode", SpFile.getString("appseccode"));

        params.put("type", type);
        params.put("ztype", ztype);
        params.put("theme", theme);
        params.put("distance", distance);
        params.put("lat", lat);
        params.put("lon", lon);
        Log.e("身边游请求地址=>" + params);
        webService.post(Constant.ROOTURL + Constant.ROBOTCONFIGURL, params);

    }

}

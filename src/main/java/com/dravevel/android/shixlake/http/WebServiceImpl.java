/*
 * Implements WebServiceCommon with two request styles. Path-style GET or POST calls join their
 * values into the URL, ending with Constant.VCODE. Form POSTs go to the ROOTURL server and carry
 * interfaceId, AppId, AppKey and a millisecond TimeStamp. Each method wraps the given listener in
 * a fresh WebService, while the three methods without a listener cache the reply in SpFile for
 * other code to read later. The three fields are rebuilt on every call.
 */
package com.dravevel.android.shixlake.http;

import com.dravevel.android.shixlake.common.Constant;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.SpFile;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WebServiceImpl implements WebServiceCommon {
    private WebService webService = null;
    private HashMap<String, String> paramap = null;
    private ArrayList<String> dataList = null;


    @Override
    public void checkVersion(String version, WebService.HttpResponseListener httpResponseListener) {
        // Posts the version code with Constant.APPID and AppType 1 to versionURL; deciding what
        // the reply means is left to the listener.
        webService = new WebService(httpResponseListener);
        paramap = new HashMap<String, String>();
        paramap.put("AppId", Constant.APPID);
        paramap.put("Method", "AppVersion");
        paramap.put("token", "YOUR_TOKEN");
        paramap.put("AppType", "1");
        paramap.put("VersionCode", version);
        webService.post(Constant.versionURL, paramap);
    }


    @Override
    public void getInfoPicture(int page, int pageSize, String season, WebService.HttpResponseListener httpResponseListener) {
        webService = new WebService(httpResponseListener);
        // Path segments go in the order page, pageSize, season, VCODE; e.g. page 2, pageSize 10,
        // season spring gives INFOPICTUREURL/2/10/spring/ followed by the VCODE value.
        dataList = new ArrayList<String>();
        dataList.add(page + "");
        dataList.add(pageSize + "");
        dataList.add(season);
        dataList.add(Constant.VCODE);
        webService.get(Constant.URL + Constant.INFOPICTUREURL, dataList);
    }


    @Override
    public void getSceneryList(int type, int page, int pageSize, WebService.HttpResponseListener httpResponseListener) {
        webService = new WebService(httpResponseListener);
        dataList = new ArrayList<String>();
        // type 0 prefixes the path with all and type 1 with map; type 2 adds no prefix segment.
        if (type == 0) {
            dataList.add("all");
        } else if (type == 1) {
            dataList.add("map");
        }
        dataList.add(page + "");
        dataList.add(pageSize + "");
        dataList.add(Constant.VCODE);
        // Types 0 and 1 share the scenery list URL and type 2 uses the flower list URL, e.g. type
        // 2, page 1, pageSize 20 requests FLOWERLISTURL/1/20/ plus VCODE. Any other type sends
        // nothing, so the listener is never called.
        if (type == 0 || type == 1) {
            webService.get(Constant.URL + Constant.SCENERYLISTURL, dataList);
        } else if (type == 2) {
            webService.get(Constant.URL + Constant.FLOWERLISTURL, dataList);
        }
    }

    @Override
    public void getSceneryDetails(int type, String id, WebService.HttpResponseListener httpResponseListener) {
        webService = new WebService(httpResponseListener);
        dataList = new ArrayList<String>();
        dataList.add(id);
        dataList.add(Constant.VCODE);
        // Only types 0 and 2 send a request, with the path id then VCODE; type 1, which
        // getSceneryList accepts, sends nothing here and the listener never fires.
        if (type == 0) {
            webService.get(Constant.URL + Constant.SCENERYDETAILS, dataList);
        } else if (type == 2) {
            webService.get(Constant.URL + Constant.FLOWERDETAILURL, dataList);
        }

    }




    @Override
    public void getInfo720(int page, int pageSize, WebService.HttpResponseListener httpResponseListener) {
        webService = new WebService(httpResponseListener);
        dataList = new ArrayList<String>();
        dataList.add(page + "");
        dataList.add(pageSize + "");
        dataList.add(Constant.VCODE);
        // Unlike the other path-style calls this one is a POST, still with no form body.
        webService.post(Constant.URL + Constant.INFO720URL, dataList);
    }

    @Override
    public void getWeather() {
        webService = new WebService(new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                // Stores the raw reply under weather; on error an empty string is stored, so
                // readers see empty text rather than the previous forecast.
                SpFile.putString("weather", result);
            }

            @Override
            public void onError(Call call, Exception error) {
                Log.e(error.toString());
                SpFile.putString("weather", "");
            }
        });
        dataList = new ArrayList<String>();
        // The only path segment is the region; no VCODE is appended.
        dataList.add(Constant.region);
        webService.get(Constant.URL + Constant.WEATHERURL, dataList);
    }

    @Override
    public void getRealPeople() {
        webService = new WebService(new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("实时人数-------->" + result);
                // Same caching pattern as getWeather, under the key real.
                SpFile.putString("real", result);
            }

            @Override
            public void onError(Call call, Exception error) {
                Log.e("实时人数-------" + error.toString());
                SpFile.putString("real", "");
            }
        });
        dataList = new ArrayList<String>();
        dataList.add(Constant.VCODE);
        webService.get(Constant.URL + Constant.REALPEOPLEURL, dataList);
    }

    @Override
    public void getMonitor(WebService.HttpResponseListener httpResponseListener) {
        webService = new WebService(httpResponseListener);
        dataList = new ArrayList<String>();
        // Always asks for page 1 with pageSize 100.
        dataList.add("1");
        dataList.add("100");
        dataList.add(Constant.VCODE);
        webService.get(Constant.URL + Constant.MONITORURL, dataList);
    }

    @Override
    public void getScenicpots(WebService.HttpResponseListener httpResponseListener) {
        webService = new WebService(httpResponseListener);
        dataList = new ArrayList<String>();
        dataList.add(Constant.VCODE);
        webService.get(Constant.URL + Constant.SCENEICPOTSURL, dataList);
    }

    @Override
    public void getTraffic(WebService.HttpResponseListener httpResponseListener) {
        webService = new WebService(httpResponseListener);
        dataList = new ArrayList<String>();
        dataList.add(Constant.VCODE);
        webService.get(Constant.URL + Constant.TRAFFICTURL, dataList);
    }

    @Override
    public void getBanner() {
        webService = new WebService(new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                try {
                    // getString turns a boolean true into the text true, so both true and "true"
                    // pass this check; any other value clears main.
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("success").equals("true")) {
                        // Only the data object is cached, as JSON text, under main.
                        SpFile.putString("main", jsonObject.getJSONObject("data").toString());
                    } else {
                        SpFile.putString("main", "");
                    }
                } catch (JSONException e) {
                    // A reply without success or data, or one that is not JSON, is only printed,
                    // and main keeps the value it had before this call.
                    e.printStackTrace();
                }
            }

            // A network failure also leaves main unchanged.
            @Override
            public void onError(Call call, Exception error) {

            }
        });
        paramap = new HashMap<String, String>();
        // Root-server form requests carry interfaceId, AppId, AppKey and TimeStamp; this one also
        // sends the shop id as id and apply app.
        paramap.put("interfaceId", "119");
        paramap.put("AppId", Constant.ROOT_APP_ID);
        paramap.put("AppKey", Constant.ROOT_APP_KEY);
        paramap.put("id", Constant.ROOT_SHOP_ID);
        paramap.put("apply", "app");
        paramap.put("TimeStamp", System.currentTimeMillis() + "");
        //参数1：路径，参数2：请求参数
        webService.post(Constant.ROOTURL + Constant.BANNERURL, paramap);
    }

    @Override
    public void getMoreList(String type, WebService.HttpResponseListener httpResponseListener) {
        webService = new WebService(httpResponseListener);
        paramap = new HashMap<String, String>();
        paramap.put("interfaceId", "161");
        paramap.put("AppId", Constant.ROOT_APP_ID);
        paramap.put("AppKey", Constant.ROOT_APP_KEY);
        paramap.put("id", Constant.ROOT_SHOP_ID);
        paramap.put("apply", "app");
        paramap.put("TimeStamp", System.currentTimeMillis() + "");
        // Same shape as the banner request with a different interfaceId, plus the caller's type,
        // posted to MORELISTURL.
        paramap.put("type", type);
        //参数1：路径，参数2：请求参数
        webService.post(Constant.ROOTURL + Constant.MORELISTURL, paramap);
    }

    @Override
    public void getCommentList(String type, String id, int page, int rows, WebService.HttpResponseListener httpResponseListener) {
        webService = new WebService(httpResponseListener);
        paramap = new HashMap<String, String>();
        paramap.put("interfaceId", "124");
        paramap.put("AppId", Constant.ROOT_APP_ID);
        paramap.put("AppKey", Constant.ROOT_APP_KEY);
        // The id argument, named allid in WebServiceCommon, is sent twice, as id and as allid,
        // while the shop id goes in shopid.
        paramap.put("id", id);
        paramap.put("TimeStamp", System.currentTimeMillis() + "");
        paramap.put("type", type);
        paramap.put("allid", id);
        // page and rows are sent as decimal text, e.g. 1 and 10 become "1" and "10".
        paramap.put("page", page + "");
        paramap.put("rows", rows + "");
        paramap.put("shopid", Constant.ROOT_SHOP_ID);
        Log.e(paramap.toString());
        webService.post(Constant.ROOTURL + Constant.COMMENTLISTURL, paramap);

    }

    @Override
    public void commitComment(String dataid, String type, String info, int star, String name, WebService.HttpResponseListener httpResponseListener) {
        webService = new WebService(httpResponseListener);
        paramap = new HashMap<String, String>();
        paramap.put("interfaceId", "125");
        paramap.put("AppId", Constant.ROOT_APP_ID);
        paramap.put("AppKey", Constant.ROOT_APP_KEY);
        paramap.put("TimeStamp", System.currentTimeMillis() + "");
        paramap.put("id", Constant.ROOT_SHOP_ID);
        paramap.put("dataid", dataid);
        paramap.put("type", type);
        // openid is the value RequestData.loginWithWechat stores after a successful WeChat login;
        // before that it is whatever SpFile.getString returns for a missing key.
        paramap.put("openid", SpFile.getString(Constant.WECHAT_OPENID));
        paramap.put("info", info);
        // star is sent as its decimal text.
        paramap.put("star", star + "");
        paramap.put("name", name);
        Log.e(paramap.toString());
        webService.post(Constant.ROOTURL + Constant.SAVECOMMENTURL, paramap);
    }

    @Override
    public void getPreferentialList(String type, WebService.HttpResponseListener httpResponseListener) {

        webService = new WebService(httpResponseListener);
        paramap = new HashMap<String, String>();
        paramap.put("interfaceId", "123");
        paramap.put("AppId", Constant.ROOT_APP_ID);
        paramap.put("AppKey", Constant.ROOT_APP_KEY);
        paramap.put("TimeStamp", System.currentTimeMillis() + "");
        paramap.put("type", type);
        paramap.put("id", Constant.ROOT_SHOP_ID);
        paramap.put("apply", "app");
        // Posts to the same BANNERURL as getBanner, differing in interfaceId and the type field,
        // and passes the reply to the listener instead of caching it.
        webService.post(Constant.ROOTURL + Constant.BANNERURL, paramap);
    }
}

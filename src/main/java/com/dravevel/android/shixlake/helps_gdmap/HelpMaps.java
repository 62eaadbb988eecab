/*
 * Static helpers around AMap location. setlntlat starts an ALocation whose Handler saves each
 * successful fix in SpFile and passes "lat,lng" to a CompleteFuncData. The getLast methods read
 * those same stored keys back, with fallbacks. One ALocation lives in a static field shared by
 * setlntlat and setondestorylocation, so only the most recent one can be deactivated there. The
 * remaining helpers parse a "lat,lng" string, turn a drawable into a marker icon and open the
 * route screen.
 */
package com.dravevel.android.shixlake.helps_gdmap;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import basic.amaputil.ALocation;
import basic.amaputil.zNaviRouteActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.dravevel.android.shixlake.base.MyApplication;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.SpFile;
import com.dravevel.android.shixlake.common.Utils;

public class HelpMaps {

    /**
     * Replaced on every setlntlat call; setondestorylocation acts only on whatever was stored here
     * last.
     */
    static ALocation mALocation = null;

    public static void setondestorylocation() {
        if (Common.isNotNull(mALocation)) {
            mALocation.deActivate();
        }

    }

    /**
     * Results arrive later through the Handler rather than as a return value. ALocation is built
     * on MyApplication.activity, which must already be set.
     */
    public static void setlntlat(String message, final CompleteFuncData fun) {

        mALocation = new ALocation(MyApplication.activity, "", new Handler() {

            // Starts at "0.0,0.0"; the callback only receives it after a successful fix has
            // overwritten it.
            String result = "0.0,0.0";
            @Override
            public void handleMessage(Message msg) {

                boolean isb = true;
                if (isb) {
                    switch (msg.what) {
                        // 963: location succeeded, msg.obj holds the AMapLocation
                        case 963:
                            AMapLocation location = (AMapLocation) msg.obj;
                            Log.e(location.toString());
                            LatLng firstpoint = new LatLng(location.getLatitude(),location.getLongitude());
                            Log.e("返回定位信息!!!!!!!");
                            if (firstpoint != null) {

                                // Stored values are the text form of the doubles, such as "30.5".
                                // getLastlatlng, getLastPahtname and getLastPahtinfo read these
                                // same keys, so renaming a key must be done on both sides.
                                SpFile.putString("lastLat", "" + location.getLatitude());
                                SpFile.putString("lastLng", "" + location.getLongitude());
                                SpFile.putString(
                                        "lastLocName", location.getAddress());
                                SpFile.putString("lastLocCityName", location.getCity());
                                SpFile.putString("lastLocCityCode", location.getCityCode());
                             result= location.getLatitude()+","+location.getLongitude();
                                // A null callback is allowed; the fix is then only saved to
                                // SpFile.
                                if (fun != null) {
                                    fun.success(result);
                                }

                            } else {
                                Common.showToast("定位失败！");
                            }

                            break;
                        // These codes only write a log line; the callback is not called and no
                        // toast is shown.
                        case -963:
                            Log.e("定位没有在指定的范围内！");
                            break;
                        case -1:
                            Log.e("定位没有在指定的范围内-1！");
                            break;
                        case 1:
                            Log.e("定位没有在指定的范围内1！");

                            break;
                        default:
                            break;
                    }
                }
                super.handleMessage(msg);
            }

        });


    }

    public static LatLng getLatLngbyString(String str) {
        // Expects latitude first: "30.5,120.1" gives LatLng(30.5, 120.1). Text without a comma
        // throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException.
        LatLng latLng =new LatLng(Double.parseDouble(str.split(",")[0]), Double.parseDouble(str.split(",")[1]));
        return latLng;
    }

    public static BitmapDescriptor getMarkerPic(int picid) {

        // picid must be a drawable resource id; the bitmap is decoded again from
        // MyApplication.activity's resources on each call.
        BitmapDescriptor defaultMarker =BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(MyApplication.activity.getResources(),picid));

        return defaultMarker;


    }


    public static String getLastlatlng(){
        // Returns "0.0,0.0" unless both keys pass Common.isNotNull, so the result is in the form
        // getLatLngbyString parses.
        String result="0.0,0.0";
        if (Common.isNotNull(SpFile.getString("lastLat"))&& Common.isNotNull(SpFile.getString("lastLng"))){
           result= SpFile.getString("lastLat")+","+SpFile.getString("lastLng");
        }
        return result;

    }


    public static String getLastPahtname(){
        String result= "";
        if (Common.isNotNull(SpFile.getString("lastLocName"))){
            result= SpFile.getString("lastLocName");
        }
        return result;
    }



    public static String getLastPahtinfo(){
        // Joins whichever of address, city name and city code are present, using commas. With no
        // address but a city name "X", the result starts with a comma: ",X".
        String result= "";
        if (Common.isNotNull(SpFile.getString("lastLocName"))){
            result= SpFile.getString("lastLocName");
        }
        if (Common.isNotNull(SpFile.getString("lastLocCityName"))){
            result+= ","+SpFile.getString("lastLocCityName");
        }
        if (Common.isNotNull(SpFile.getString("lastLocCityCode"))){
            result+=","+SpFile.getString("lastLocCityCode");
        }
        return result;
    }



    public static void getLocationMappath( ALocation mALocation) {
        // Deactivates and then re-initialises the ALocation passed in, with a null argument; this
        // acts on the parameter, not on the static field.
        mALocation.deActivate();
        mALocation.initLocation(null);

    }


    public static void openGuidRoat( Activity ac, String where){
        // Passes where unchanged under the key "endPoints"; its format is whatever
        // zNaviRouteActivity reads.
        Bundle bundle =new Bundle();
        bundle.putString("endPoints", where);
        Utils.goToOtherClass(ac, zNaviRouteActivity.class,bundle);


    }



}

/*
 * Sends the installed versionCode to WebServiceImpl.checkVersion and, when the JSON reply reports
 * success and update, shows a dialog whose confirm button opens the download link; network errors
 * and malformed replies are only logged.
 */
package com.dravevel.android.shixlake.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dravevel.android.shixlake.http.WebService;
import com.dravevel.android.shixlake.http.WebServiceImpl;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新检测：服务器有新版本时弹框提示下载
 */
public class VersionCheck {

    public static void checkUpdate(final Activity activity) {
        // Stays 0 if the package lookup fails, so the server is then asked about version 0.
        int versionCode = 0;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new WebServiceImpl().checkVersion(versionCode + "", new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("版本更新" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // getBoolean throws JSONException for a missing key, so a reply lacking
                    // success or update shows nothing; update is read only when success is true.
                    if (obj.getBoolean("success") && obj.getBoolean("update")) {
                        JSONObject data = obj.getJSONObject("data");
                        // Final so the click listener can use it; data must also hold VersionName
                        // and info, or the dialog is skipped.
                        final String url = data.getString("url");
                        new AlertDialog.Builder(activity)
                                .setTitle("发现新版本")
                                .setMessage("最新版本：" + data.getString("VersionName") + "\n" + data.getString("info"))
                                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Hands the link to whichever app handles ACTION_VIEW for
                                        // it.
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                    }
                                })
                                .setNegativeButton("以后再说", null)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.e("版本更新检测失败");
            }
        });
    }
}

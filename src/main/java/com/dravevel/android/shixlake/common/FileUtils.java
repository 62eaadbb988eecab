/*
 * Saves bitmaps as JPEG files for the gallery; the single method creates the folder, writes the
 * file and broadcasts a media scan.
 */
package com.dravevel.android.shixlake.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * 保存图片到 SD卡/ShiXLake/Pic，成功返回true
     */
    public static boolean savePicToSDCrad(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "ShiXLake/Pic");
        // The result is ignored; if the folder cannot be made, opening the stream throws and the
        // method returns false.
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // 通知图库刷新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // Reports the compress result, although the scan broadcast is sent either way.
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}

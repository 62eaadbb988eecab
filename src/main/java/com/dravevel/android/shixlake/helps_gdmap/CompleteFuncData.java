/*
 * Single-method callback through which HelpMaps.setlntlat hands back a "lat,lng" string.
 */
package com.dravevel.android.shixlake.helps_gdmap;

public interface CompleteFuncData {
    void success(String data);

}

// Stand-in for the AMap location SDK's AMapLocation: an Android fix plus address/city/city code from its extras.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {

    private final String address;
    private final String city;
    private final String cityCode;

    public AMapLocation(Location fix) {
        super(fix);
        Bundle extras = fix.getExtras();
        address = extras != null ? extras.getString("address", "") : "";
        city = extras != null ? extras.getString("city", "") : "";
        cityCode = extras != null ? extras.getString("citycode", "") : "";
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}

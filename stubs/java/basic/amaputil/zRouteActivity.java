// Stand-in for the map library's zRouteActivity (route screen): shows endAddr/endPoints and the straight-line distance from the last fix.
package basic.amaputil;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class zRouteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);

        String endAddr = getIntent().getStringExtra("endAddr");
        String endPoints = getIntent().getStringExtra("endPoints");
        if (endAddr != null) {
            addLine(layout, "目的地：" + endAddr);
        }
        addLine(layout, "终点坐标：" + endPoints);

        String[] p = endPoints.split(",");
        LatLng end = new LatLng(Double.parseDouble(p[0]), Double.parseDouble(p[1]));
        Location fix = ALocation.lastFix(this);
        if (fix != null) {
            float metres = AMapUtils.calculateLineDistance(new LatLng(fix.getLatitude(), fix.getLongitude()), end);
            addLine(layout, "直线距离：" + (metres < 1000
                    ? Math.round(metres) + "米"
                    : String.format("%.2f公里", metres / 1000)));
        } else {
            addLine(layout, "暂无定位信息，无法计算距离");
        }
        setContentView(layout);
    }

    private void addLine(LinearLayout layout, String text) {
        TextView tv = new TextView(this);
        tv.setTextSize(16);
        tv.setText(text);
        layout.addView(tv);
    }
}

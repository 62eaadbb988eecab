/*
 * Builds a row of selectable text labels inside a FlowLayout, one per map in the list, and reports
 * selections to the onResponse callback passed to the constructor. Each map gives the label text
 * under "name", and an "isselect" value of "0" marks it selected and reports it at once during
 * building. Clicking a label deselects every label this instance has created, highlights the
 * clicked one, stores its map in monitor, then calls success and onclick. deleteTextView resets
 * the styling of all created labels.
 */
package com.dravevel.android.shixlake.view.flow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.base.MyApplication;
import com.dravevel.android.shixlake.common.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlowViewPagerUtils {

    private onResponse onResponse;

    public FlowViewPagerUtils(onResponse onResponse) {
        this.onResponse = onResponse;
    }

    /**
     * Holds the most recently selected map; being static, it is shared by all instances.
     */
    public static HashMap<String, String> monitor = new HashMap<>();

    /**
     * createViewPager clears the layout but not this list, so labels from earlier calls stay in it
     * and are restyled on clicks.
     */
    private ArrayList<TextView> viewArrayList = new ArrayList<>();

    public void createViewPager(final List<HashMap<String, String>> list_label, final FlowLayout label, final Activity activity, int page) {
        label.removeAllViews();
        for (int i = 0; i < list_label.size(); i++) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            linearParams.topMargin = (Common.dip2px(activity, 6));
            linearParams.leftMargin = (Common.dip2px(activity, 10));

            TextView textView = new TextView(activity);
            textView.setLayoutParams(linearParams);
            textView.setText(list_label.get(i).get("name"));
            textView.setTextSize(13);

            // The click handler subtracts this offset to recover the list index, e.g. tag 7856
            // gives index 2.
            textView.setTag(i + 7854);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.selector_search_list);
            textView.setPadding(Common.dip2px(activity, 10),
                    Common.dip2px(activity, 5),
                    Common.dip2px(activity, 10),
                    Common.dip2px(activity, 5));

            textView.setTextColor(activity.getResources().getColor(R.color.color_border));

            // A map with no "isselect" key throws NullPointerException here; with several "0"
            // entries each is reported in order and monitor keeps the last.
            if (list_label.get(i).get("isselect").equals("0")) {
                textView.setSelected(true);
                textView.setTextColor(activity.getResources().getColor(R.color.searchLike));
                monitor = list_label.get(i);
                onResponse.success(monitor, i);
            }

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (TextView tv : viewArrayList) {
                        tv.setSelected(false);
                        tv.setTextColor(activity.getResources().getColor(R.color.color_border));
                    }
                    view.setSelected(true);
                    ((TextView) view).setTextColor(activity.getResources().getColor(R.color.searchLike));
                    com.dravevel.android.shixlake.common.Log.e(view.getTag() + "-----");
                    int position = (int) view.getTag();
                    monitor = list_label.get(position - 7854);
                    com.dravevel.android.shixlake.common.Log.e(monitor.toString());
                    onResponse.success(monitor, position - 7854);
                    onResponse.onclick();
                }
            });

            label.addView(textView);
            viewArrayList.add(textView);
        }
    }

    /**
     * 清除所有textView样式
     */
    public void deleteTextView() {
        for (TextView tv : viewArrayList) {
            tv.setSelected(false);
            // Reads colors through the application-wide activity, not the one given to
            // createViewPager.
            tv.setTextColor(MyApplication.activity.getResources().getColor(R.color.color_border));
        }
    }

    public interface onResponse {
        void success(HashMap<String, String> monitor, int i);

        void onclick();
    }

}

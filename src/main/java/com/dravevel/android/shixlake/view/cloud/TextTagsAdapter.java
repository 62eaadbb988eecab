/*
 * Adapts a list of MinTagClass to TagsAdapter for the tag cloud. It builds a fresh styled TextView
 * for each position, and a tap sends that tag's name to RobotActivity.commitQuestion. TagCloudView
 * asks for getCount and getView each time it rebuilds.
 */
package com.dravevel.android.shixlake.view.cloud;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.entity.MinTagClass;
import com.dravevel.android.shixlake.ui.mine.RobotActivity;
import com.dravevel.android.shixlake.view.cloud.ui.TagsAdapter;

import java.util.List;

/**
 * One TextView per sub-tag showing its name; tapping it asks that name in the robot chat.
 */
public class TextTagsAdapter extends TagsAdapter {

    /**
     * The list passed in is kept as it is and read on each getCount and getView.
     */
    private List<MinTagClass> dataSet;

    public TextTagsAdapter(List<MinTagClass> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public View getView(Context context, final int position, ViewGroup parent) {
        // A new view on every call; nothing is recycled.
        TextView tv = new TextView(context);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 8 dp margins on the left and top only.
        lp.setMargins(Common.dip2px(context, 8), Common.dip2px(context, 8), 0, 0);
        tv.setLayoutParams(lp);
        tv.setText(dataSet.get(position).getTagName());
        // setTextSize without a unit uses sp.
        tv.setTextSize(15);
        tv.setTextColor(context.getResources().getColor(R.color.white));
        tv.setBackgroundResource(R.drawable.btn_robot_chat);
        tv.setPadding(Common.dip2px(context, 10), Common.dip2px(context, 5),
                Common.dip2px(context, 10), Common.dip2px(context, 5));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tag is not typed on the keyboard, hence false.
                RobotActivity.commitQuestion(dataSet.get(position).getTagName(), false);
            }
        });
        return tv;
    }

    @Override
    public Object getItem(int position) {
        // Returns the MinTagClass itself.
        return dataSet.get(position);
    }

    /**
     * Every tag counts the same.
     */
    @Override
    public int getPopularity(int position) {
        return 1;
    }

    /**
     * The cast relies on getView always returning a TextView.
     */
    @Override
    public void onThemeColorChanged(View view, int themeColor) {
        ((TextView) view).setTextColor(themeColor);
    }
}

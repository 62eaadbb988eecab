/*
 * Fills the home screen's entry grid from a list of string maps: CommonAdapter recycles cells
 * through ViewHolder, and convert copies each map's "name" text and "img" picture into the cell's
 * views.
 */
package com.dravevel.android.shixlake.adapter.main;

import android.app.Activity;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.adapter.main.robot.CommonAdapter.CommonAdapter;
import com.dravevel.android.shixlake.adapter.main.robot.CommonAdapter.ViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * Grid of the home screen's entries: each cell shows the entry's image ("img", a full URL) and
 * its "name". The list is kept by reference.
 */
public class MainIndexAdapter extends CommonAdapter<HashMap<String, String>> {

    /**
     * The activity becomes the context that ViewHolder inflates cells with and loads images
     * against.
     */
    public MainIndexAdapter(Activity a, List<HashMap<String, String>> list) {
        super(a, list, R.layout.item_main_index);
    }

    @Override
    public void convert(ViewHolder holder, HashMap<String, String> item) {
        holder.setText(R.id.item_main_index_tv_name, item.get("name"));
        holder.setImage(R.id.item_main_index_iv, item.get("img"));
    }
}

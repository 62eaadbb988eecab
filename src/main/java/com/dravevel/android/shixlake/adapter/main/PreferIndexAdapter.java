/*
 * Binds each string map of the offers list to a grid cell of item_prefer_index, writing the
 * "title" and "stitle" texts and loading "img" through ViewHolder, which reuses the cell's views
 * when the grid recycles it.
 */
package com.dravevel.android.shixlake.adapter.main;

import android.app.Activity;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.adapter.main.robot.CommonAdapter.CommonAdapter;
import com.dravevel.android.shixlake.adapter.main.robot.CommonAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid of the offers screen's columns: image ("img", a full URL), "title" and "stitle". The list
 * is kept by reference.
 */
public class PreferIndexAdapter extends CommonAdapter<HashMap<String, String>> {

    /**
     * Takes an ArrayList rather than a List, so callers must pass that concrete type.
     */
    public PreferIndexAdapter(Activity a, ArrayList<HashMap<String, String>> list) {
        super(a, list, R.layout.item_prefer_index);
    }

    @Override
    public void convert(ViewHolder holder, HashMap<String, String> item) {
        holder.setText(R.id.item_prefer_index_tv_title, item.get("title"));
        holder.setText(R.id.item_prefer_index_tv_stitle, item.get("stitle"));
        holder.setImage(R.id.item_prefer_index_iv, item.get("img"));
    }
}

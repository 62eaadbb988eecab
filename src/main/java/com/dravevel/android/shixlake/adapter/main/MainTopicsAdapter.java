/*
 * Adapts Index entries to rows, binding title, info and image through ViewHolder in convert;
 * PreferSceneryAdapter reuses this same binding and count with a layout of its own.
 */
package com.dravevel.android.shixlake.adapter.main;

import android.app.Activity;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.adapter.main.robot.CommonAdapter.CommonAdapter;
import com.dravevel.android.shixlake.adapter.main.robot.CommonAdapter.ViewHolder;
import com.dravevel.android.shixlake.entity.Index;

import java.util.List;

/**
 * Rows of a topic's items: image, title and info (PreferSceneryAdapter shows them in grid cells).
 * The list is kept by reference and may be null (a topic without items), which shows no rows.
 */
public class MainTopicsAdapter extends CommonAdapter<Index> {

    public MainTopicsAdapter(Activity a, List<Index> list) {
        super(a, list, R.layout.item_main_topics);
    }

    @Override
    public int getCount() {
        // CommonAdapter.getCount calls mDatas.size() directly, so this guard is what lets a null
        // list through; ListView only asks getItem for positions below this count.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void convert(ViewHolder holder, Index item) {
        holder.setText(R.id.item_index_tv_title, item.getTitle());
        holder.setText(R.id.item_index_tv_info, item.getInfo());
        holder.setImage(R.id.item_index_iv, item.getImg());
    }
}

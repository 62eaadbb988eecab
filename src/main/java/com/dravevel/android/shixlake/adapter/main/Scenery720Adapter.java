/*
 * Shows Scenery720 panoramas as rows of item_scenery720, with convert copying the title, the
 * scenic spot's name and the image URL into the recycled row's views.
 */
package com.dravevel.android.shixlake.adapter.main;

import android.app.Activity;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.adapter.main.robot.CommonAdapter.CommonAdapter;
import com.dravevel.android.shixlake.adapter.main.robot.CommonAdapter.ViewHolder;
import com.dravevel.android.shixlake.entity.Scenery720;

import java.util.List;

/**
 * Rows of 720° panoramas: image, title and the scenic spot's name. The list is kept by reference.
 */
public class Scenery720Adapter extends CommonAdapter<Scenery720> {

    public Scenery720Adapter(Activity a, List<Scenery720> list) {
        super(a, list, R.layout.item_scenery720);
    }

    @Override
    public void convert(ViewHolder holder, Scenery720 item) {
        holder.setText(R.id.item_scenery720_tv_title, item.getTitle());
        holder.setText(R.id.item_scenery720_tv_name, item.getName());
        // Glide replaces any request still pending on a recycled row's ImageView, so fast
        // scrolling does not leave the previous item's picture in place.
        holder.setImage(R.id.item_scenery720_iv, item.getImg());
    }
}

/*
 * Feeds an AdapterView with one row per Flower, showing its name, its floral emblem text with the
 * HTML stripped, and a rounded image loaded by Glide. Rows are recycled through a ViewHolder kept
 * in the row's tag, so getView only inflates when it is not offered an old row. Tapping a row's
 * 720 icon opens Scenery720Activity.
 */
package com.dravevel.android.shixlake.adapter.main;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.entity.Flower;
import com.dravevel.android.shixlake.ui.main.Scenery720Activity;
import com.dravevel.android.shixlake.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class FlowerAdapter extends BaseAdapter {
    List<Flower> dataList = new ArrayList<>();
    Activity activity;
    LayoutInflater inflater;

    /**
     * Keeps the caller's list itself, not a copy, so later edits to it show after
     * notifyDataSetChanged.
     */
    public FlowerAdapter(Activity a, List<Flower> list) {
        this.activity = a;
        this.dataList = list;
        inflater = LayoutInflater.from(a);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent without attaching keeps the layout params of the row root.
            convertView = inflater.inflate(R.layout.item_scenery, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvItemSceneryName.setText(dataList.get(position).getChName());
        // fromHtml turns tags and entities into styled text, and toString drops the styling,
        // leaving plain text.
        holder.tvItemSceneryContent.setText(Html.fromHtml(dataList.get(position).getFloralEmblems()).toString());
        Glide.with(activity).load(dataList.get(position).getImage())
                .transform(new GlideRoundTransform(activity, 10))
                .error(R.mipmap.img_banner_default)
                .placeholder(R.mipmap.img_banner_default)
                .into(holder.ivItemScenery);

        // The listener is set again on every bind so a recycled row acts for its current position,
        // not the one it was first made for.
        holder.ivItemScenery720.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(dataList.get(position).getChName() + "机器人被点击");
                Utils.goToOtherClass(activity,Scenery720Activity.class);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_item_scenery)
        ImageView ivItemScenery;
        @Bind(R.id.iv_item_scenery_720)
        ImageView ivItemScenery720;
        @Bind(R.id.tv_item_scenery_name)
        TextView tvItemSceneryName;
        @Bind(R.id.tv_item_scenery_content)
        TextView tvItemSceneryContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

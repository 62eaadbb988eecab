/*
 * Fills an AdapterView with one row per Scenery: the name, the content as plain text (hidden when
 * Common.isNotNull rejects it), and a rounded Glide image with a default placeholder. Rows are
 * recycled through a ButterKnife ViewHolder kept in the view tag, and each row's 720 icon opens
 * Scenery720Activity. It uses the same row layout and holder fields as FlowerAdapter but reads
 * Scenery fields.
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
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.common.Log;
import com.dravevel.android.shixlake.common.Utils;
import com.dravevel.android.shixlake.entity.Scenery;
import com.dravevel.android.shixlake.ui.main.Scenery720Activity;
import com.dravevel.android.shixlake.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class SceneryAdapter extends BaseAdapter {
    List<Scenery> dataList = new ArrayList<>();
    Activity activity;
    LayoutInflater inflater;

    public SceneryAdapter(Activity a, List<Scenery> list) {
        this.activity = a;
        // The caller's list is held directly, so its changes appear after notifyDataSetChanged.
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
        // Ids are positions, so they change when items shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attach set to false applies the root's layout params without
            // adding the row yet.
            convertView = inflater.inflate(R.layout.item_scenery, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvItemSceneryName.setText(dataList.get(position).getName());
        // The check runs on the tag-free text, the same string that is shown.
        if (Common.isNotNull(Html.fromHtml(dataList.get(position).getContent()).toString())){
            holder.tvItemSceneryContent.setText(Html.fromHtml(dataList.get(position).getContent()).toString());
            // Visibility is set in both branches because a recycled row may arrive hidden from an
            // earlier item.
            holder.tvItemSceneryContent.setVisibility(View.VISIBLE);
        }else{
            holder.tvItemSceneryContent.setVisibility(View.GONE);
        }

        // The placeholder shows while loading, and the same image stays if loading fails.
        Glide.with(activity).load(dataList.get(position).getUrl())
                .transform(new GlideRoundTransform(activity, 10))
                .error(R.mipmap.img_banner_default)
                .placeholder(R.mipmap.img_banner_default)
                .into(holder.ivItemScenery);

        // Re-attached on every bind so a reused row logs and opens for its current position.
        holder.ivItemScenery720.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(dataList.get(position).getName() + "机器人被点击");
                Utils.goToOtherClass(activity, Scenery720Activity.class);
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

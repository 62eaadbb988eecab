package com.dravevel.android.shixlake.adapter.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.entity.Scenery720;

import java.util.List;

/**
 * Rows of 720° panoramas: image, title and the scenic spot's name. The list is kept by reference.
 */
public class Scenery720Adapter extends BaseAdapter {
    List<Scenery720> dataList;
    Activity activity;
    LayoutInflater inflater;

    public Scenery720Adapter(Activity a, List<Scenery720> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_scenery720, parent, false);
            holder = new ViewHolder();
            holder.ivImg = (ImageView) convertView.findViewById(R.id.item_scenery720_iv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.item_scenery720_tv_title);
            holder.tvName = (TextView) convertView.findViewById(R.id.item_scenery720_tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(dataList.get(position).getTitle());
        holder.tvName.setText(dataList.get(position).getName());
        Glide.with(activity).load(dataList.get(position).getImg())
                .placeholder(R.mipmap.img_banner_default)
                .error(R.mipmap.img_banner_default)
                .into(holder.ivImg);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvTitle;
        TextView tvName;
    }
}

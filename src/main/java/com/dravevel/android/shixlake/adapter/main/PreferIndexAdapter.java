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

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid of the offers screen's columns: image ("img", a full URL), "title" and "stitle". The list
 * is kept by reference.
 */
public class PreferIndexAdapter extends BaseAdapter {
    ArrayList<HashMap<String, String>> dataList;
    Activity activity;
    LayoutInflater inflater;

    public PreferIndexAdapter(Activity a, ArrayList<HashMap<String, String>> list) {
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
            convertView = inflater.inflate(R.layout.item_prefer_index, parent, false);
            holder = new ViewHolder();
            holder.ivImg = (ImageView) convertView.findViewById(R.id.item_prefer_index_iv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.item_prefer_index_tv_title);
            holder.tvStitle = (TextView) convertView.findViewById(R.id.item_prefer_index_tv_stitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(dataList.get(position).get("title"));
        holder.tvStitle.setText(dataList.get(position).get("stitle"));
        Glide.with(activity).load(dataList.get(position).get("img"))
                .placeholder(R.mipmap.img_banner_default)
                .error(R.mipmap.img_banner_default)
                .into(holder.ivImg);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvTitle;
        TextView tvStitle;
    }
}

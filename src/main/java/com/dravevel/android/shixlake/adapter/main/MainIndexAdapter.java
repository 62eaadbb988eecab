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

import java.util.HashMap;
import java.util.List;

/**
 * Grid of the home screen's entries: each cell shows the entry's image ("img", a full URL) and
 * its "name". The list is kept by reference.
 */
public class MainIndexAdapter extends BaseAdapter {
    List<HashMap<String, String>> dataList;
    Activity activity;
    LayoutInflater inflater;

    public MainIndexAdapter(Activity a, List<HashMap<String, String>> list) {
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
            convertView = inflater.inflate(R.layout.item_main_index, parent, false);
            holder = new ViewHolder();
            holder.ivImg = (ImageView) convertView.findViewById(R.id.item_main_index_iv);
            holder.tvName = (TextView) convertView.findViewById(R.id.item_main_index_tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(dataList.get(position).get("name"));
        Glide.with(activity).load(dataList.get(position).get("img"))
                .placeholder(R.mipmap.img_banner_default)
                .error(R.mipmap.img_banner_default)
                .into(holder.ivImg);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvName;
    }
}

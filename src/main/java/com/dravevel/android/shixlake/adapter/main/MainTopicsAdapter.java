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
import com.dravevel.android.shixlake.entity.Index;

import java.util.List;

/**
 * Rows of a topic's items: image, title and info. The list is kept by reference and may be null
 * (a topic without items), which shows no rows.
 */
public class MainTopicsAdapter extends BaseAdapter {
    List<Index> dataList;
    Activity activity;
    LayoutInflater inflater;
    //行布局（PreferSceneryAdapter换成宫格）
    int layoutId = R.layout.item_main_topics;

    public MainTopicsAdapter(Activity a, List<Index> list) {
        this.activity = a;
        this.dataList = list;
        inflater = LayoutInflater.from(a);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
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
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new ViewHolder();
            holder.ivImg = (ImageView) convertView.findViewById(R.id.item_index_iv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.item_index_tv_title);
            holder.tvInfo = (TextView) convertView.findViewById(R.id.item_index_tv_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(dataList.get(position).getTitle());
        holder.tvInfo.setText(dataList.get(position).getInfo());
        Glide.with(activity).load(dataList.get(position).getImg())
                .placeholder(R.mipmap.img_banner_default)
                .error(R.mipmap.img_banner_default)
                .into(holder.ivImg);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvTitle;
        TextView tvInfo;
    }
}

/*
 * Fills a list of comment rows from a list of string maps, one map per row. getView inflates a row
 * only when no recycled view is offered, and keeps the bound views in a ViewHolder stored as the
 * row's tag. It then writes the avatar, nickname, text, time and a read-only five-star rating from
 * the map's "img", "nick", "info", "time" and "star" keys. The adapter keeps a reference to the
 * caller's list rather than a copy.
 */
package com.dravevel.android.shixlake.adapter.main.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.common.Common;
import com.dravevel.android.shixlake.view.GlideCircleTransform;
import com.dravevel.android.shixlake.view.starbar.StarLayoutParams;
import com.dravevel.android.shixlake.view.starbar.StarLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<HashMap<String, String>> mDatas;
    private Activity activity;

    public CommentAdapter(Activity context, ArrayList<HashMap<String, String>> mDatas) {
        this.mDatas = mDatas;
        activity = context;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id names a slot in the list and does not follow a comment
        // if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in the tag, so view binding runs once per
        // inflated row and not on every getView call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_comment_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();
        // The avatar is cropped to a circle, and the same mipmap is shown while it loads and when
        // loading fails.
        Glide.with(activity).load(mDatas.get(position).get("img")).transform(new GlideCircleTransform(activity)).placeholder(R.mipmap.icon_720).error(R.mipmap.icon_720).into(viewHolder.ivItemCommentIcon);
        viewHolder.tvItemCommentName.setText(mDatas.get(position).get("nick"));
        viewHolder.tvItemCommentContent.setText(mDatas.get(position).get("info"));
        viewHolder.tvItemCommentTime.setText(mDatas.get(position).get("time"));
        // The "star" value must be a decimal integer string, or parseInt throws; for example, "3"
        // lights three of the five stars.
        int star = Integer.parseInt(mDatas.get(position).get("star"));
        StarLayoutParams params = new StarLayoutParams();
        // setSelectable(false) makes the bar display-only, and the 7 dp gap between stars is
        // converted to pixels for this device.
        params.setNormalStar(activity.getResources().getDrawable(R.mipmap.star))
                .setSelectedStar(activity.getResources().getDrawable(R.mipmap.star_hover))
                .setSelectable(false)
                .setSelectedStarNum(star)
                .setTotalStarNum(5)
                .setStarHorizontalSpace(Common.dip2px(activity, 7));
        viewHolder.itemRatingLiveComment.setStarParams(params);
        return convertView;
    }

    /**
     * Its fields are filled by the binder class, through ButterKnife.bind, from the ids in the
     * annotations.
     */
    static class ViewHolder {
        @Bind(R.id.iv_item_comment_icon)
        ImageView ivItemCommentIcon;
        @Bind(R.id.tv_item_comment_name)
        TextView tvItemCommentName;
        @Bind(R.id.item_rating_live_comment)
        StarLinearLayout itemRatingLiveComment;
        @Bind(R.id.ll_live_star)
        RelativeLayout llLiveStar;
        @Bind(R.id.tv_item_comment_content)
        TextView tvItemCommentContent;
        @Bind(R.id.tv_item_comment_time)
        TextView tvItemCommentTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}

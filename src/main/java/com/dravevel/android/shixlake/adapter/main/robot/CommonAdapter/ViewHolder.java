/*
 * Wraps one row view for CommonAdapter: the constructor inflates the layout and stores itself as
 * the row's tag, get recovers it when ListView hands the row back, and getView caches each child
 * lookup so findViewById runs once per id per row. The setters return this so calls can be
 * chained, and they load images with Glide against the stored context.
 */
package com.dravevel.android.shixlake.adapter.main.robot.CommonAdapter;

import android.content.Context;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.view.GlideCircleTransform;

/**
 * Holds one inflated row of a CommonAdapter (kept as the row's tag), the layout it came from, and
 * the views already looked up in it.
 */
public class ViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;
    private int mLayoutId;
    private Context mContext;

    public ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mViews = new SparseArray<View>();
        // attachToRoot is false, so the parent's layout params apply but ListView, not the
        // inflater, adds the row to the list.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * A new holder for a new row, or the holder of the recycled row.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Assumes every recycled row was built by this constructor; the holder's layout is not
        // compared with layoutId.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    /**
     * The return type is inferred from the assignment and the cast is unchecked, so a wrong target
     * type fails with ClassCastException at the caller.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setHtmlText(int viewId, String html) {
        TextView tv = getView(viewId);
        tv.setText(Html.fromHtml(html));
        return this;
    }

    public ViewHolder setCircleImage(int viewId, String url) {
        ImageView iv = getView(viewId);
        Glide.with(mContext).load(url).transform(new GlideCircleTransform(mContext)).into(iv);
        return this;
    }

    public ViewHolder setImage(int viewId, String url) {
        ImageView iv = getView(viewId);
        // The same default banner shows while the image loads and when loading fails.
        Glide.with(mContext).load(url).placeholder(R.mipmap.img_banner_default).error(R.mipmap.img_banner_default).into(iv);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views become GONE, so they also give up their layout space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}

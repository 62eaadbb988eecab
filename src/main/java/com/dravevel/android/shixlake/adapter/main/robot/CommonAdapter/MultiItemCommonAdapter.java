/*
 * Lets one list mix row layouts: MultiItemTypeSupport decides for each item which layout to
 * inflate and which view type to report, and ListView recycles rows only between positions of the
 * same type.
 */
package com.dravevel.android.shixlake.adapter.main.robot.CommonAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A CommonAdapter whose rows use several layouts: MultiItemTypeSupport names the layout and view
 * type of each item, so a recycled row always comes back with the layout of its type.
 */
public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemCommonAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        // -1 fills the single layout id, which is unused because getView below always picks the
        // layout for each item.
        super(context, datas, -1);
        this.mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getViewTypeCount() {
        return mMultiItemTypeSupport.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Must lie between 0 and getViewTypeCount()-1, and each type must map to exactly one
        // layout, because ViewHolder.get reuses a recycled row without checking its layout.
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = mMultiItemTypeSupport.getLayoutId(position, getItem(position));
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}

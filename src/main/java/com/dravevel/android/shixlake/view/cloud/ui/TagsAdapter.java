/*
 * Abstract adapter whose subclasses supply a count, per-position views, items and integer
 * popularity, and restyle a view for a theme color. notifyDataSetChanged forwards to the one
 * listener set through the protected setter.
 */
package com.dravevel.android.shixlake.view.cloud.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagsAdapter {
	public abstract int getCount();

	public abstract View getView(Context context, final int position, ViewGroup parent);

	public abstract Object getItem(int position);

	public abstract int getPopularity(int position);

	public abstract void onThemeColorChanged(View view, int themeColor);

	public final void notifyDataSetChanged() {
		// Throws NullPointerException if the setter has not run first.
		this.onDataSetChangeListener.onChange();
	}

	protected void setOnDataSetChangeListener(OnDataSetChangeListener onDataSetChangeListener) {
		this.onDataSetChangeListener = onDataSetChangeListener;
	}

	protected interface OnDataSetChangeListener {
		void onChange();
	}

	private OnDataSetChangeListener onDataSetChangeListener;
}

/*
 * Contract for a multi-type list: from an item position and its data it gives a layout id and a
 * view type, and it reports how many view types exist.
 */
package com.dravevel.android.shixlake.adapter.main.robot.CommonAdapter;

public interface MultiItemTypeSupport<T>
{
	int getLayoutId(int position, T datas);

	int getViewTypeCount();

	int getItemViewType(int position, T datas);
}

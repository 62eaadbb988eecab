/*
 * A FlowLayout that registers itself as the adapter's change listener and, on every change,
 * removes all child views and adds a freshly built view for each position.
 */
package com.dravevel.android.shixlake.view.cloud.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dravevel.android.shixlake.view.flow.FlowLayout;

/**
 * Shows the adapter's tag views in wrapping rows, and lays them out anew whenever the adapter
 * calls notifyDataSetChanged.
 */
public class TagCloudView extends FlowLayout implements TagsAdapter.OnDataSetChangeListener {

    private TagsAdapter tagsAdapter;

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagsAdapter adapter) {
        tagsAdapter = adapter;
        // After this, the adapter's change notifications call onChange here.
        tagsAdapter.setOnDataSetChangeListener(this);
        // Builds the first set of views at once.
        onChange();
    }

    @Override
    public void onChange() {
        // A full rebuild: every change discards the old views and asks the adapter for new ones.
        removeAllViews();
        for (int i = 0; i < tagsAdapter.getCount(); i++) {
            addView(tagsAdapter.getView(getContext(), i, this));
        }
    }
}

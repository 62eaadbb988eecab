/*
 * Reuses MainTopicsAdapter's Index binding and null-safe count, changing only the layout that gets
 * inflated.
 */
package com.dravevel.android.shixlake.adapter.main;

import android.app.Activity;

import com.dravevel.android.shixlake.R;
import com.dravevel.android.shixlake.entity.Index;

import java.util.ArrayList;

/**
 * Grid of hot scenic spots: image, title and info, as MainTopicsAdapter shows them, in grid cells.
 */
public class PreferSceneryAdapter extends MainTopicsAdapter {

    public PreferSceneryAdapter(Activity a, ArrayList<Index> list) {
        super(a, list);
        // Overwrites the layout id super stored; item_prefer_scenery must carry the view ids that
        // MainTopicsAdapter.convert looks up.
        mLayoutId = R.layout.item_prefer_scenery;
    }
}

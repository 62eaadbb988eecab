/*
 * Shows a RecyclerView with one include_map_line row per map in dataList and reports row clicks
 * through the returnData callback. onBindViewHolder reads each map's "title" and "type" entries
 * into the row's two text views. The list is held by reference and not copied, so a caller that
 * changes it must notify the adapter before the row count and contents change.
 */
package com.dravevel.android.shixlake.adapter.main.tour;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevel.android.shixlake.R;

import java.util.HashMap;
import java.util.List;

public class LineAdapter extends RecyclerView.Adapter<LineAdapter.ViewHolder>{

    private List<HashMap<String, String>> dataList;
    /**
     * Set once at construction; it receives the adapter position of the clicked row.
     */
    private returnData onclick;

    public LineAdapter(List<HashMap<String, String>> dataList, returnData onclick){
        this.dataList = dataList;
        this.onclick = onclick;
    }

    public interface returnData{
        void onclick(int i);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_map_line, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A map without "title" or "type" gives null from get, and the TextView shows that as
        // empty text.
        holder.title.setText(dataList.get(position).get("title"));
        holder.name.setText(dataList.get(position).get("type"));

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when the row was bound, and the whole row layout,
                // not only its text, takes the click.
                onclick.onclick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows dataList directly, so an empty list shows no rows.
        return dataList.size();
    }


    /**
     * Looks up the row's two text views and its clickable layout once per inflated row, so binding
     * does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView title, name;
        LinearLayout layout;
        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.include_tv_line_title);
            name = (TextView) view.findViewById(R.id.include_tv_line_name);
            layout = (LinearLayout) view.findViewById(R.id.include_ll_line);
        }
    }



}

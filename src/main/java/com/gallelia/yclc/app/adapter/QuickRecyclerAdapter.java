/*
 * Generic RecyclerView adapter base that inflates one fixed layout for every row and leaves the
 * binding to subclasses. The constructor keeps the context, an inflater built from it, the list
 * and the layout id. onCreateViewHolder inflates that layout into a ViewHolder, and
 * onBindViewHolder fetches the item at the position and passes holder, item and position to
 * convert. The item count is read from the list on each call, so the list must not be null.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class QuickRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder>{
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> listData;
    private int mLayoutId;

    public QuickRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.listData = data;
        this.mLayoutId = layoutId;
    }
    /**
     * Swaps in a new list reference and redraws every row; the old list is no longer read.
     */
    public void setListData( List<T> data){
        this.listData=data;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the root's layout params are resolved.
        View view=mInflater.inflate(mLayoutId,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            convert(holder,listData.get(position),position);
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public int getItemCount() {
        return listData.size();
    }
}

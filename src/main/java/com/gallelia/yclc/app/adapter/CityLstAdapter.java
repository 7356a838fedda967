/*
 * A hand-written RecyclerView adapter for the city list. onCreateViewHolder inflates
 * item_lst_city, and the ViewHolder looks up its views once. onBindViewHolder fills in the city
 * name and wires the content view to the CustomOnItemClick with the row position. The list is held
 * by reference and can be swapped with setDatas.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.CityModel;

import java.util.List;

/**
 * 城市列表
 */
public class CityLstAdapter extends RecyclerView.Adapter<CityLstAdapter.ViewHolder> {

    protected Context mContext;
    protected List<CityModel> mDatas;
    protected LayoutInflater mInflater;

    private CustomOnItemClick customOnItemClick;

    public List<CityModel> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list and returns this for chaining. It does not notify the RecyclerView, so the
     * caller must call a notify method before the new data is drawn.
     */
    public CityLstAdapter setDatas(List<CityModel> datas) {
        mDatas = datas;
        return this;
    }

    public CityLstAdapter(Context context, List<CityModel> datas, CustomOnItemClick customOnItemClick) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
        this.customOnItemClick = customOnItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_lst_city, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CityModel city = mDatas.get(position);
        holder.tvCity.setText(city.getCityName());
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customOnItemClick.onClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built and attached before any data
        // arrives.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Finds the row's views once at inflation, so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View content;
        TextView tvCity;
        ImageView avatar;


        public ViewHolder(View itemView) {
            super(itemView);
            tvCity = (TextView) itemView.findViewById(R.id.tvCity);
            avatar = (ImageView) itemView.findViewById(R.id.ivAvatar);
            content = itemView.findViewById(R.id.content);

        }
    }
}

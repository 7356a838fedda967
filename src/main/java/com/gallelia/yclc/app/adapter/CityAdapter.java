/*
 * Lists CityModel entries by city name. A tap on any row goes to the CustomOnItemClick given at
 * construction, with the view and the position bound at that time. The caller resolves that
 * position against its own list.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.view.View;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.CityModel;

import java.util.List;

public class CityAdapter extends QuickRecyclerAdapter<CityModel> {
    CustomOnItemClick customOnItemClick;

    public CityAdapter(Context context, List<CityModel> datas, int layoutId, CustomOnItemClick customOnItemClick) {
        super(context, datas, layoutId);
        this.customOnItemClick = customOnItemClick;
    }

    @Override
    public void convert(ViewHolder holder, CityModel item, int position) {

        holder.setText(R.id.tv_name, item.getCityName());
        holder.setOnIntemClickListener(v -> {
            customOnItemClick.onClick(v,position);
        });
    }
}

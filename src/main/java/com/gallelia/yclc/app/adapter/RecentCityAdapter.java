/*
 * Binds CityModel items to the given layout, showing each city's name and forwarding row taps with
 * the row's position to the CustomOnItemClick supplied at construction.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.view.View;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.CityModel;

import java.util.List;

public class RecentCityAdapter extends QuickRecyclerAdapter<CityModel> {

    CustomOnItemClick customOnItemClick;

    public RecentCityAdapter(Context context, List<CityModel> cities, int layoutId, CustomOnItemClick customOnItemClick) {
        super(context, cities, layoutId);
        this.customOnItemClick = customOnItemClick;
    }

    @Override
    public void convert(ViewHolder holder, final CityModel city, final int position) {

        // The city name goes into the row's tv_name view.
        holder.setText(R.id.tv_name, city.getCityName());

        // A new listener is set on every bind, so a recycled row drops the listener of the item it
        // showed before.
        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one this row was last bound with. customOnItemClick must be
                // non-null.
                customOnItemClick.onClick(v, position);
            }
        });

    }
}

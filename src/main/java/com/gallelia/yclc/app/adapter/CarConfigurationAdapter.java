/*
 * Lists CarConfigurationModel entries by name only, one text per row, with no image or click
 * handling; the caller picks the row layout through layoutId.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.model.CarConfigurationModel;

import java.util.List;

public class CarConfigurationAdapter extends QuickRecyclerAdapter<CarConfigurationModel> {
    public CarConfigurationAdapter(Context context, List<CarConfigurationModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CarConfigurationModel item, int position) {
        holder.setText(R.id.tv_name,item.getName());
    }
}

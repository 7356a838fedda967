/*
 * Lists pending rescue cars in item_rescue_records_wait. Each row shows the RescueCarModel's plate
 * number and model name and forwards taps with its position to the CustomOnItemClick.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.view.View;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.RescueCarModel;

import java.util.List;

public class WaitRescueCarAdapter extends QuickRecyclerAdapter<RescueCarModel>{

    CustomOnItemClick customOnItemClick;

    public WaitRescueCarAdapter(Context context, List<RescueCarModel> carModels, CustomOnItemClick customOnItemClick){
        super(context,carModels, R.layout.item_rescue_records_wait);
        this.customOnItemClick = customOnItemClick;
    }

    @Override
    public void convert(ViewHolder holder, final RescueCarModel model, final int position) {
        holder.setText(R.id.tv_carPlateNo,model.getCarPlateNo());
        holder.setText(R.id.tv_modelName, model.getModelName());
        // The listener is replaced on each bind, so a recycled row reports the position of the
        // item it now shows.
        holder.setOnIntemClickListener(view -> customOnItemClick.onClick(view, position));
    }
}

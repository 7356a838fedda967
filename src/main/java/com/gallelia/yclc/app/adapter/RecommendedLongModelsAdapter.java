/*
 * Binds CarModel rows. Each row loads the car image through PicassoUtils with a 4dp value
 * converted to pixels, then fills the model name, price and a spec line. Row taps go to
 * onItemClick with the view and position. Taps on tv_price_market go to the optional customOnClick
 * with an empty string and the position.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.CarModel;
import com.gallelia.yclc.app.utils.DpOrPxUtils;
import com.gallelia.yclc.app.utils.PicassoUtils;

import java.util.List;

public class RecommendedLongModelsAdapter extends QuickRecyclerAdapter<CarModel>{
    /**
     * These hold the views of whichever row was bound last and are reassigned in every convert
     * call.
     */
    ImageView img_url;
    TextView tv_price_market;
    CustomOnItemClick onItemClick;
    CustomOnClick customOnClick;

    public RecommendedLongModelsAdapter(Context context,
        List<CarModel> carModels, int layoutId, CustomOnItemClick onItemClick,
        CustomOnClick customOnClick) {
        super(context, carModels, layoutId);
        this.onItemClick = onItemClick;
        this.customOnClick = customOnClick;
    }
    @Override
    public void convert(ViewHolder holder, final CarModel model, final int position) {
        img_url = holder.getView(R.id.img_url);
        tv_price_market = holder.getView(R.id.tv_price_market);
        PicassoUtils.loadTransSizImg(img_url, mContext, model.getUrl(), DpOrPxUtils.dip2px(mContext, 4));
        holder.setText(R.id.tv_modelName, model.getModelName());
        // The yuan sign is prefixed by string concatenation, so a start price that prints as 199
        // shows as ¥199.
        holder.setText(R.id.tv_price, "¥" + model.getCarStartPrice());
        // The four spec fields are joined by single spaces; a null object field shows as the text
        // null.
        holder.setText(R.id.tv_car_info, model.getBodyStructureName() + " " + model.getVariableBox() + " "+model.getSeating()+ " "+model.getDisplacement());
        holder.setOnIntemClickListener(view -> {onItemClick.onClick(view, position); });

        // customOnClick may be null, and then no listener is attached to the price view here.
        if (customOnClick != null) {
            holder.getView(R.id.tv_price_market).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customOnClick.onClick("", position);
                }
            });
        }
    }
}

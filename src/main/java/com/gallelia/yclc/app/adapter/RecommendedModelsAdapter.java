/*
 * Binds CarModel rows much like the long-rental list, but also turns tv_price_market into a stock
 * indicator. Each row loads the car image through PicassoUtils with 4dp converted to pixels, then
 * fills name, price and a spec line. The label and color on the price view come from
 * getModelCount(). Row taps go to onItemClick, and taps on the price view go to the optional
 * customOnClick with an empty string and the position.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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

public class RecommendedModelsAdapter extends QuickRecyclerAdapter<CarModel>{
    ImageView img_url;
    TextView tv_price_market;
    CustomOnItemClick onItemClick;
    CustomOnClick customOnClick;

    public RecommendedModelsAdapter(Context context,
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
        // The 4dp value is converted to pixels for the current density before it reaches the image
        // loader.
        PicassoUtils.loadTransSizImg(img_url, mContext, model.getUrl(), DpOrPxUtils.dip2px(mContext, 4));
        holder.setText(R.id.tv_modelName, model.getModelName());
        // A price that prints as 250 appears as ¥250.
        holder.setText(R.id.tv_price, "¥" + model.getCarStartPrice());
        holder.setText(R.id.tv_car_info, model.getBodyStructureName() + " " + model.getVariableBox() + " "+model.getSeating()+ " "+model.getDisplacement());

        // A model count of 0 or below shows 已租完 in color_80, and 1 or more shows 立即预定 in
        // color_c4a. Both branches set the text and the color, so a recycled row never keeps the
        // previous car's state.
        if(model.getModelCount() <= 0){
            tv_price_market.setText("已租完");
            tv_price_market.setTextColor(ContextCompat.getColor(mContext,R.color.color_80));
        }else{
            tv_price_market.setText("立即预定");
            tv_price_market.setTextColor(ContextCompat.getColor(mContext,R.color.color_c4a));
        }

        holder.setOnIntemClickListener(view -> {
            onItemClick.onClick(view, position);
        });

        // When customOnClick is null the price view gets no listener in this bind.
        if (customOnClick != null) {
            // The empty string carries no data; the receiver identifies the car by position alone.
            holder.getView(R.id.tv_price_market).setOnClickListener(view -> customOnClick.onClick("", position));
        }
    }
}

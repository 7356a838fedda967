/*
 * Renders the car model list: each row shows the name, the starting price, a spec line, a picture
 * loaded through PicassoUtils, an action label that depends on stock, and hot/discount badges.
 * Taps become string commands, sent to the CustomOnClick with the row position, so the caller
 * decides what to open. getModelCount drives both the label and the command sent.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.CarModel;
import com.gallelia.yclc.app.utils.PicassoUtils;

import java.util.List;

public class CarAdapter extends QuickRecyclerAdapter<CarModel> {

    /**
     * These fields only point at the row being bound; convert reassigns all six each time, so
     * nothing carries over between rows.
     */
    TextView tv_price_type;
    TextView tv_rent;
    ImageView carImg;
    ImageView img_hot;
    ImageView img_discount;
    TextView tv_price_market;

    CustomOnClick customOnClick;

    public CarAdapter(Context context, List<CarModel> datas, int layoutId, CustomOnClick customOnClick) {
        super(context, datas, layoutId);
        this.customOnClick = customOnClick;

    }

    @Override
    public void convert(ViewHolder holder, CarModel item, int position) {

        tv_price_type = (TextView) holder.getView(R.id.tv_price_type);
        tv_rent = (TextView) holder.getView(R.id.tv_rent);
        carImg = (ImageView) holder.getView(R.id.img_car_url);
        img_hot = (ImageView) holder.getView(R.id.img_hot);
        img_discount = (ImageView) holder.getView(R.id.img_discount);
        tv_price_market = (TextView) holder.getView(R.id.tv_price_market);


        tv_price_type.setText("元/日均");
        tv_rent.setVisibility(View.GONE);
        tv_price_market.setVisibility(View.VISIBLE);

        // A count of zero or below shows the sold-out text in grey; any positive count shows the
        // booking text in the accent colour.
        if(item.getModelCount()<=0){
            tv_price_market.setText("已租完");
            tv_price_market.setTextColor(ContextCompat.getColor(mContext,R.color.color_80));
        }
        else{
            tv_price_market.setText("立即预定");
            tv_price_market.setTextColor(ContextCompat.getColor(mContext,R.color.color_c4a));
        }

        holder.setText(R.id.tv_modelName, item.getModelName());
        holder.setText(R.id.tv_price, "¥" + item.getCarStartPrice());

        // getBodyStructureName, getVariableBox, getSeating and getDisplacement are joined in that
        // order with single spaces.
        holder.setText(R.id.tv_car_info, item.getBodyStructureName() + " " + item.getVariableBox() + " " + item.getSeating() + " " + item.getDisplacement());

        PicassoUtils.loadCarImg(carImg, mContext, item.getUrl());

        // The price button sends "OrderConfirm" for a car in stock and "dialog" otherwise. Stock
        // is read from the bound item at tap time.
        holder.getView(R.id.tv_price_market).setOnClickListener(v -> {

            if(item.getModelCount()<=0){
                customOnClick.onClick("dialog",position);
            }
            else{
                customOnClick.onClick("OrderConfirm",position);
            }

        });

        // A tap elsewhere on the row sends "details" rather than "OrderConfirm", so the two
        // targets only differ for cars in stock.
        holder.setOnIntemClickListener(v -> {

            if(item.getModelCount()<=0){
                customOnClick.onClick("dialog",position);
            }
            else{
                customOnClick.onClick("details",position);
            }

        });

        // getCarTags works as two flags: 0 hides both badges, 1 shows hot only, 2 shows discount
        // only, 3 shows both. Any other value leaves the badges as the recycled row had them.
        if (item.getCarTags() == 0) {
            img_hot.setVisibility(View.GONE);
            img_discount.setVisibility(View.GONE);
        }

        if (item.getCarTags() == 1) {
            img_hot.setVisibility(View.VISIBLE);
            img_discount.setVisibility(View.GONE);

        }

        if (item.getCarTags() == 2) {
            img_hot.setVisibility(View.GONE);
            img_discount.setVisibility(View.VISIBLE);
        }

        if (item.getCarTags() == 3) {
            img_hot.setVisibility(View.VISIBLE);
            img_discount.setVisibility(View.VISIBLE);

        }
    }
}

/*
 * Lists cars offered for long-term rental with model, brand/series, deposit and monthly rent, plus
 * a booking label whose text and colour depend on how many cars remain. Taps are reported to
 * CustomOnClick with the row position, as "tvsel" for the booking label and "details" for the rest
 * of the row.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.CarModel;

import java.util.List;

public class LongCarAdapter extends QuickRecyclerAdapter<CarModel> {
    CustomOnClick customOnClick;
    TextView tv_rent;
    TextView tv_price_market;
    TextView tv_price_type;
    ImageView carImg;

    public LongCarAdapter(Context context, List<CarModel> list, int layoutId, CustomOnClick customOnClick) {
        super(context, list, layoutId);
        this.customOnClick = customOnClick;
    }

    @Override
    public void convert(ViewHolder holder, CarModel item, int position) {
        holder.setText(R.id.tv_carmodel, !TextUtils.isEmpty(item.getModelName())?item.getModelName():"--");
        // Each half falls back to "--" on its own, so an empty brand with series "X" shows "--/X".
        holder.setText(R.id.tv_brand, (!TextUtils.isEmpty(item.brandName) ? item.brandName:"--") + "/" + (!TextUtils.isEmpty(item.seriesName)? item.seriesName :"--"));
        holder.setText(R.id.tv_series, !TextUtils.isEmpty(item.seriesName )? item.seriesName :"--");
        holder.setText(R.id.tv_deposit, "保证金¥" + item.deposit);
        holder.setText(R.id.tv_month, "月租金¥" + item.rent );
        // remainingCar above zero shows "立即预定" in green; zero or less shows "已租完" in gray. The
        // click listener below is attached in both cases, so the receiver decides what a tap on a
        // sold-out car does.
        holder.setText(R.id.tv_sel, item.remainingCar > 0 ? "立即预定" : "已租完");
        TextView selTv = holder.getView(R.id.tv_sel);
        selTv.setTextColor(item.remainingCar > 0 ? ContextCompat.getColor(mContext, R.color.green) : ContextCompat.getColor(mContext, R.color.gray_a7));
        holder.getView(R.id.tv_sel).setOnClickListener(view ->
                customOnClick.onClick("tvsel", position));
        holder.setOnIntemClickListener(view ->
                customOnClick.onClick("details", position));
    }
}

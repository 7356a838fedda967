/*
 * Shows an order's charge items as read-only rows with name, payment state and amount. Per-day
 * charges are multiplied by a day count that the caller sets on the adapter.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.model.NewOrderDetailBean;
import com.gallelia.yclc.app.utils.CalculateUtils;
import com.gallelia.yclc.app.utils.DoubleUtils;

import java.util.List;

public class OrderDetailFeeAdapter extends QuickRecyclerAdapter<NewOrderDetailBean.OrderChargingItemsList> {

    private Context mContext;
    private List<NewOrderDetailBean.OrderChargingItemsList> mData;

    /**
     * Zero until setDayNum is called. convert reads it at bind time, so set it before the rows
     * bind, or refresh the rows after changing it.
     */
    private int dayNum;

    public OrderDetailFeeAdapter(Context context, List<NewOrderDetailBean.OrderChargingItemsList> list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;
        mData = list;
    }

    @Override
    public void convert(ViewHolder holder, NewOrderDetailBean.OrderChargingItemsList bean, int position) {

        // Hiding the shared layout's option switch and info icon leaves each row for display only.
        holder.getView(R.id.s_option).setVisibility(View.GONE);

        holder.getView(R.id.iv_showinfo).setVisibility(View.GONE);

        holder.setText(R.id.tv_name, TextUtils.isEmpty(bean.chargeProjectName) ? ("--") : bean.chargeProjectName);


        // payStatus 0, 1 and 2 map to unpaid, paid and partly paid. Anything else shows "--".
        holder.setText(R.id.tv_cal, bean.payStatus == 0 ? ("未支付") : (1 == bean.payStatus ? ("已支付") : (2 == bean.payStatus ? ("部分付款") : ("--"))));

        // chargeType 1 is priced per day: chargeMoney 120 with dayNum 3 yields 360. While dayNum
        // is still 0, the product is zero.
        if (bean.chargeType == 1) {
            holder.setText(R.id.tv_fee, "¥" + CalculateUtils.round(DoubleUtils.mul(bean.chargeMoney, dayNum), 2));
        } else {
            holder.setText(R.id.tv_fee, "¥" + CalculateUtils.round((bean.chargeMoney), 2));
        }

    }

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }
}

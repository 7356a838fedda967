/*
 * Shows an order's price breakdown for display only: the toggle switch is always hidden, and each
 * rule type decides the amount and detail text. The rental row adds a discount note when the
 * discount is below 1. Rows with an explanation attach an XPopup list of fee description lines to
 * their explain link.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

import com.lxj.xpopup.XPopup;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOrderChangeItemClick;
import com.gallelia.yclc.app.model.OrderChargeModel;
import com.gallelia.yclc.app.utils.DoubleUtils;

import java.util.List;

public class OrderPriceAdapter extends QuickRecyclerAdapter<OrderChargeModel> {
    String orderDuration;
    CustomOrderChangeItemClick customOrderChangeItemClick;
    /**
     * Values below 1 count as a discount. For example, 0.8 is multiplied by 10 and appears as 8
     * before the discount suffix.
     */
    double discount;
    public OrderPriceAdapter(Context context, List<OrderChargeModel> list, int layoutId, String orderDuration, double discount, CustomOrderChangeItemClick customOrderChangeItemClick) {
        super(context, list, layoutId);
        this.orderDuration = orderDuration;
        this.discount = discount;
        this.customOrderChangeItemClick = customOrderChangeItemClick;
    }
    @Override
    public void convert(ViewHolder holder, final OrderChargeModel item, final int position) {
        holder.setText(R.id.tv_name, item.getName());
        Switch sw_service = (Switch) holder.getView(R.id.sw_service);
        sw_service.setVisibility(View.GONE);

        switch (item.getRuleType()){
            case "0":
                // Rule "0" shows the amount as it comes, both as the total and after the currency
                // sign in the detail line.
                holder.getView(R.id.tv_regardlessFranchise_details).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_regardlessFranchise, item.getAmount());
                holder.setText(R.id.tv_regardlessFranchise_details,"¥"+item.getAmount());
                break;
            case "1":
                holder.getView(R.id.tv_regardlessFranchise_details).setVisibility(View.VISIBLE);
                // The rental charge is found by its displayed name, and only that row can carry
                // the discount note. Its total is amount times duration, like the other per-unit
                // rows: amount "200" with duration "2" gives 400.
                if (item.getName().equals("车辆租金")) {
                    if (discount < 1) {
                        holder.setText(R.id.tv_regardlessFranchise_details, "¥" + item.getAmount() + "*" + orderDuration + "(" + DoubleUtils.mul(discount,10) + "折)");
                    }else {
                        holder.setText(R.id.tv_regardlessFranchise_details, "¥" + item.getAmount() + "*" + orderDuration);
                    }
                    holder.setText(R.id.tv_regardlessFranchise, "" + DoubleUtils.mul(Double.valueOf(item.getAmount()), Double.valueOf(orderDuration)));
                }else {
                    holder.setText(R.id.tv_regardlessFranchise_details, "¥" + item.getAmount() + "*" + orderDuration);
                    holder.setText(R.id.tv_regardlessFranchise, "" + DoubleUtils.mul(Double.valueOf(item.getAmount()), Double.valueOf(orderDuration)));
                }
                break;
            case "2":
                // Rule "2" hides the detail line and shows only the raw amount.
                holder.getView(R.id.tv_regardlessFranchise_details).setVisibility(View.GONE);
                holder.setText(R.id.tv_regardlessFranchise, item.getAmount());
                break;
        }

        View tv_explain = holder.getView(R.id.tv_explain);
        holder.setViewVisibility(R.id.tv_explain, "1".equals(item.getIsExplain()) ? View.VISIBLE : View.INVISIBLE);
        // Built on every bind and tied to this row's explain view, so the popup list opens
        // anchored there. The items are the fee description array, with no icons and no selection
        // callback.
        XPopup.Builder builder = new XPopup.Builder(mContext)
                .watchView(tv_explain);
        holder.getView(R.id.tv_explain).setOnClickListener((v) -> {
            builder.hasShadowBg(false).asAttachList(item.getFeeDescriptionArr(),new int[]{}, null)
                    .show();
        });
    }


}

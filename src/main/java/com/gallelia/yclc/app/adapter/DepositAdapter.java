/*
 * Shows one deposit record per row: the order number, the deposit amount with "¥" in front, and
 * the deposit type text exactly as DepositModel returns it. There is no click handling.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.model.DepositModel;

import java.util.List;

public class DepositAdapter extends QuickRecyclerAdapter<DepositModel> {
    public DepositAdapter(Context context, List<DepositModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, DepositModel item, int position) {

        holder.setText(R.id.tv_orderNo,item.getOrderNo());
        holder.setText(R.id.tv_deposit,"¥"+item.getDeposit());
        holder.setText(R.id.tv_depositType,item.getDepositType());

    }
}

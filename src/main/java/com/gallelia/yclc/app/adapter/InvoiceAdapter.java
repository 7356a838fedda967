/*
 * Lists orders the user can pick for invoicing, with the order number, payable amount, pickup and
 * return times and parks, and a checkbox per row. The checked state lives in each InvoiceModel, so
 * it survives row recycling. Each user toggle is written to the model before
 * CustomOrderChangeItemClick hears the position and the new state.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOrderChangeItemClick;
import com.gallelia.yclc.app.model.InvoiceModel;
import com.gallelia.yclc.app.utils.DataUtils;

import java.util.List;

public class InvoiceAdapter extends QuickRecyclerAdapter<InvoiceModel> {
    private CustomOrderChangeItemClick changeItemClick;
    public InvoiceAdapter(Context context, List<InvoiceModel> list, int layoutId,CustomOrderChangeItemClick changeItemClick) {
        super(context, list, layoutId);
        this.changeItemClick = changeItemClick;
    }

    @Override
    public void convert(ViewHolder holder, InvoiceModel item, int position) {
        holder.setText(R.id.tv_orderno, "订单编号："+item.getOrderNo());
        holder.setText(R.id.tv_price, "¥" + item.getPayableAmount());
        // Times arrive as numeric strings that DataUtils.timeToDate turns into text. An empty or
        // null string shows nothing, while non-numeric text makes Long.valueOf throw.
        holder.setText(R.id.tv_time_take, TextUtils.isEmpty(item.getActualTakeTime())?"":DataUtils.timeToDate(Long.valueOf(item.getActualTakeTime())));
        holder.setText(R.id.tv_addr_take, item.getActualTakeParkName());
        holder.setText(R.id.tv_time_return, TextUtils.isEmpty(item.getActualReturnTime())?"":DataUtils.timeToDate(Long.valueOf(item.getActualReturnTime())));
        holder.setText(R.id.tv_addr_return, item.getActualTerminalParkName());

        CheckBox cbx = holder.getView(R.id.cbx);
        // The listener of the item this row showed before is removed and the state restored before
        // this row's listener is attached, so the restore is not reported as a change.
        cbx.setOnCheckedChangeListener(null);
        cbx.setChecked(item.isChecked());
        cbx.setOnCheckedChangeListener((buttonView, isChecked) -> {
           // The model is updated first, so that a later rebind after scrolling shows the new
           // state.
           item.setChecked(isChecked);
           changeItemClick.onClick(position,isChecked);
        });
    }
}

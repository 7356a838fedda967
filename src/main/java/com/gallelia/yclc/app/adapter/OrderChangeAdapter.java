/*
 * Lists the service charges for an order and shows each fee's amount according to its rule type,
 * with a switch for optional items. Toggling a switch reports (position, checked) to the
 * CustomOrderChangeItemClick. convert never changes the model, so the caller has to update
 * isSelected and rebind for the colour and the switch to follow. An explain link, when enabled,
 * opens a dialog with the fee description.
 */
package com.gallelia.yclc.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.dialog.ToastDialog;
import com.gallelia.yclc.app.listener.CustomOrderChangeItemClick;
import com.gallelia.yclc.app.model.OrderChargeModel;
import com.gallelia.yclc.app.utils.DoubleUtils;

import java.util.List;

public class OrderChangeAdapter extends QuickRecyclerAdapter<OrderChargeModel> {
	/**
	 * The number of rental units, held as text. Rule type "1" parses it with Double.valueOf, so it
	 * must be numeric whenever such rows exist.
	 */
	String orderDuration;
	CustomOrderChangeItemClick customOrderChangeItemClick;
	/**
	 * Overwritten with the current row's views on each bind and used only within that bind.
	 */
	Switch sw_service;
	TextView tv_regardlessFranchise;
	/**
	 * Kept in a field so the close lambda can reach the dialog to dismiss it.
	 */
	ToastDialog toastDialog;

	public OrderChangeAdapter(Context context, List<OrderChargeModel> list, int layoutId, String orderDuration, CustomOrderChangeItemClick customOrderChangeItemClick) {
		super(context, list, layoutId);
		this.orderDuration = orderDuration;
		this.customOrderChangeItemClick = customOrderChangeItemClick;
	}


	@SuppressLint("SetTextI18n")
	@Override
	public void convert(ViewHolder holder, final OrderChargeModel item, final int position) {
		holder.setText(R.id.tv_name, item.getName());
		sw_service = (Switch) holder.getView(R.id.sw_service);
		tv_regardlessFranchise = (TextView) holder.getView(R.id.tv_regardlessFranchise);
		// Rule "1" is a per-unit price. For example, amount 50 with duration "3" shows 50*3 as the
		// detail and the product, 150, as the total. A rule value outside "0" to "2" sets neither
		// text.
		switch (item.getRuleType()) {
			case "0":
				holder.setText(R.id.tv_regardlessFranchise, DoubleUtils.round(Double.valueOf(item.getAmount()), 2));
				holder.setText(R.id.tv_regardlessFranchise_details, DoubleUtils.round(Double.valueOf(item.getAmount()), 2));
				break;
			case "1":
				holder.setText(R.id.tv_regardlessFranchise_details, "\u00A5" + DoubleUtils.round(Double.valueOf(item.getAmount()), 2) + "*" + orderDuration);
				holder.setText(R.id.tv_regardlessFranchise, "\u00A5" + DoubleUtils.round(DoubleUtils.mul(Double.valueOf(item.getAmount()), Double.valueOf(orderDuration)), 2));
				break;
			case "2":
				holder.setText(R.id.tv_regardlessFranchise_details, "按公里计费");
				holder.setText(R.id.tv_regardlessFranchise, DoubleUtils.round(Double.valueOf(item.getAmount()), 2));
				break;
		}
		// isSelect "0" marks a fee that cannot be toggled: the switch is hidden and the amount
		// keeps the plain colour. For "1" the colour follows isSelected, which must not be null.
		switch (item.getIsSelect()) {
			case "0":
				tv_regardlessFranchise.setTextColor(ContextCompat.getColor(mContext, R.color.color_f4));
				sw_service.setVisibility(View.GONE);
				break;
			case "1":
				sw_service.setVisibility(View.VISIBLE);
				if (item.getIsSelected().equals("1")) {
					tv_regardlessFranchise.setTextColor(ContextCompat.getColor(mContext, R.color.color_f4));
				} else {
					tv_regardlessFranchise.setTextColor(ContextCompat.getColor(mContext, R.color.color_c33));
				}
				break;
		}
		// Clearing the listener first keeps setChecked from firing the callback with a value that
		// came from the model rather than from the user.
		sw_service.setOnCheckedChangeListener(null);     //防止数据错乱
		sw_service.setChecked(item.getIsSelected().equals("1"));
		sw_service.setOnCheckedChangeListener((buttonView, isChecked) -> customOrderChangeItemClick.onClick(position, isChecked));
        // INVISIBLE rather than GONE keeps the link's space in the row layout when there is no
        // explanation.
        holder.setViewVisibility(R.id.tv_explain, "1".equals(item.getIsExplain()) ? View.VISIBLE : View.INVISIBLE);
		holder.getView(R.id.tv_explain).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toastDialog = new ToastDialog(mContext, R.style.custom_prompt_dialog, item.getFeeDescription(), item.getName(), (dialog, confirm) -> toastDialog.dismiss());
				toastDialog.show();
			}
		});
	}
}

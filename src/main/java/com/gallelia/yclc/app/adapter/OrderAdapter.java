/*
 * Binds short-term order rows from OrderModel: order number, lease length, pickup and return
 * places and times, car model and amount, plus door-service labels chosen from the isDoor and
 * isBackDoor flags. The order status picks the status label and decides which of the pay, cancel
 * and evaluation actions show. Separate renewal fields control the renew button and a block of
 * renewal details. Renew, cancel and whole-row taps go to the CustomOnClick as "renew", "cancel"
 * and "details" with the bound position. Pay and evaluation start their activities directly.
 */
package com.gallelia.yclc.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.OrderModel;
import com.gallelia.yclc.app.ui.activity.Ac_OrderEvaluation;
import com.gallelia.yclc.app.ui.activity.Ac_OrderPay;
import com.gallelia.yclc.app.utils.DataUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class OrderAdapter extends QuickRecyclerAdapter<OrderModel> {
	CustomOnClick customOnItemClick;
	/**
	 * Shared by every row for pickup, return and renewal times, which DataUtils.strToDateLong
	 * parses from strings first. The pattern shows month, day and 24-hour time, without the year.
	 */
	public final static DateFormat sSimpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * customOnItemClick must be non-null, because the renew, cancel and row listeners below call
	 * it without a check.
	 */
	public OrderAdapter(Context context, List<OrderModel> list, int layoutId, CustomOnClick customOnItemClick) {
		super(context, list, layoutId);
		this.customOnItemClick = customOnItemClick;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void convert(ViewHolder holder, final OrderModel item, final int position) {
		holder.setText(R.id.tv_order_number,"订单号:"+item.getOrderNo());
		holder.setText(R.id.tv_orderDuration,String.valueOf(item.getLease()));
		holder.setText(R.id.tv_startParkName,item.getTakeAddress());
		holder.setText(R.id.tv_terminalParkName,item.getAlsoAddress());
		holder.setText(R.id.tv_appointmentTakeTime,sSimpleDateFormat.format(DataUtils.strToDateLong(item.getTakeTime())));
		holder.setText(R.id.tv_appointmentReturnTime,sSimpleDateFormat.format(DataUtils.strToDateLong(item.getAlsoTime())));
		holder.setText(R.id.tv_modelName,item.getCarModelInfo());
		TextView tv_isTakeCarDoor = (TextView) holder.getView(R.id.tv_isTakeCarDoor);
		TextView tv_isBackCarDoor = (TextView) holder.getView(R.id.tv_isBackCarDoor);
        TextView tv_Renewal = (TextView) holder.getView(R.id.tv_Renewal);
		TextView tv_pay = (TextView) holder.getView(R.id.tv_pay);
		TextView tv_cancel = (TextView) holder.getView(R.id.tv_cancel);
		// Only a value of 1 selects the delivery label. Every other value falls to the in-store
		// pickup label.
		if (item.getIsDoor()==1) {
			tv_isTakeCarDoor.setText("送车上门");
		}else {
			tv_isTakeCarDoor.setText("到店取车");
		}
		// tv_Renewal repeats the return-mode text of tv_isBackCarDoor, so the two always agree.
		if (item.getIsBackDoor() == 1) {
			tv_isBackCarDoor.setText("上门取车");
            tv_Renewal.setText("上门取车");
		}else {
			tv_isBackCarDoor.setText("到店还车");
            tv_Renewal.setText("到店还车");
		}
		// The amount is appended as it comes after the currency sign, with no rounding here.
		holder.setText(R.id.tv_orderAmount,"¥" + item.getPayAmount());
		// Statuses 0 to 9 each set a label. Only status 1 shows the pay button. Cancel stays
		// available only for 0, 1 and 2, before the car is taken. A reused row hides the evaluation
		// entry unless status 6 shows it.
		holder.getView(R.id.tv_evaluation).setVisibility(View.GONE);
		// There is no default branch, so a status outside 0 to 9 leaves pay, cancel and the status
		// label as the recycled row last had them.
		switch (item.getOrderStatus()){
			case 0:
				tv_pay.setVisibility(View.GONE);
				tv_cancel.setVisibility(View.VISIBLE);
				holder.setText(R.id.tv_orderStatus,"待排车");
				break;
			case 1:
				tv_pay.setText("立即付款");
				tv_pay.setVisibility(View.VISIBLE);
				tv_cancel.setVisibility(View.VISIBLE);
				holder.setText(R.id.tv_orderStatus,"待付款");
				break;
			case 2:
				tv_pay.setVisibility(View.GONE);
				tv_cancel.setVisibility(View.VISIBLE);
				holder.setText(R.id.tv_orderStatus,"待取车");
				break;
			case 3:
				tv_pay.setVisibility(View.GONE);
				tv_cancel.setVisibility(View.GONE);
				holder.setText(R.id.tv_orderStatus,"待还车");
				break;
			case 4:
				tv_pay.setVisibility(View.GONE);
				tv_cancel.setVisibility(View.GONE);
				holder.setText(R.id.tv_orderStatus,"已还车");
				break;
			case 5:
				tv_pay.setVisibility(View.GONE);
				tv_cancel.setVisibility(View.GONE);
				holder.setText(R.id.tv_orderStatus,"待结算");
				break;
			case 6:
				tv_pay.setVisibility(View.GONE);
				tv_cancel.setVisibility(View.GONE);
				holder.setText(R.id.tv_orderStatus,"已完成");
                // The evaluation entry is offered only when isComments is 2. Any other value keeps
                // it hidden.
                if (item.getIsComments()==2) {
                    holder.getView(R.id.tv_evaluation).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.tv_evaluation).setVisibility(View.GONE);
                }
				break;
			case 7:
				tv_pay.setVisibility(View.GONE);
				tv_cancel.setVisibility(View.GONE);
				holder.setText(R.id.tv_orderStatus,"已取消");
				break;
			case 8:
				tv_pay.setVisibility(View.GONE);
				tv_cancel.setVisibility(View.GONE);
				holder.setText(R.id.tv_orderStatus,"已退款");
				break;
			case 9:
				tv_pay.setVisibility(View.GONE);
				tv_cancel.setVisibility(View.GONE);
				holder.setText(R.id.tv_orderStatus,"退款中");
				break;
		}
        //是否显示续租按钮
        if (item.getOrderStatus() == 3 && item.getIsForRenewal()==1 && item.getForRenewalStatus()==1) {
            holder.getView(R.id.tv_renew).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.tv_renew).setVisibility(View.GONE);
        }
        //是否显示续租信息
        if (item.getForRenewalStatus()==2) {
            holder.getView(R.id.renewal_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_Renewal).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_RenewalTime,sSimpleDateFormat.format(DataUtils.strToDateLong(item.getForRenewalTime())));
            holder.setText(R.id.tv_RenewalName,item.getAlsoAddress());
            holder.setText(R.id.tv_RenewalDay,""+ item.getForRenewalDay());
        }else {
            holder.getView(R.id.renewal_line).setVisibility(View.GONE);
            holder.getView(R.id.ll_Renewal).setVisibility(View.GONE);
        }

        // Listeners are re-attached on every bind so each captures this row's position and item.
        // The renew listener is set even while the button is hidden.
        holder.getView(R.id.tv_renew).setOnClickListener((v) -> customOnItemClick.onClick("renew",position));
        tv_cancel.setOnClickListener((v) -> customOnItemClick.onClick("cancel",position));
        holder.setOnIntemClickListener((v) -> customOnItemClick.onClick("details",position));
		// Unlike the long-order pay button, this intent carries no "type" extra, only the order
		// number and the pay amount as the price.
		tv_pay.setOnClickListener((v) -> {
            Intent intent = new Intent(mContext, Ac_OrderPay.class);
            intent.putExtra("orderNo", item.getOrderNo());
            intent.putExtra("price", item.getPayAmount());
            mContext.startActivity(intent);
        });
        // The evaluation screen gets the order number under "bizNo" rather than "orderNo",
        // together with isGeneration.
        holder.getView(R.id.tv_evaluation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Ac_OrderEvaluation.class);
                intent.putExtra("isGeneration", item.getIsGeneration());
                intent.putExtra("bizNo",item.getOrderNo());
                mContext.startActivity(intent);
            }
        });
	}


}

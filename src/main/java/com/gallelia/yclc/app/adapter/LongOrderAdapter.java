/*
 * Lists long-term rental consultation requests with estimated date, intended lease, request
 * number, model, city, contact and a processing-state label. Tapping the phone number passes that
 * number and the row position to CustomOnClick, with the number in place of a tag.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.LongOrderModel;
import com.gallelia.yclc.app.utils.DataUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class LongOrderAdapter extends QuickRecyclerAdapter<LongOrderModel> {
    CustomOnClick customOnItemClick;

    /**
     * One formatter is shared by every instance and used during binding. It renders month, day,
     * hour and minute with no year.
     */
    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    public LongOrderAdapter(Context context, List<LongOrderModel> list, int layoutId, CustomOnClick customOnItemClick) {
        super(context, list, layoutId);
        this.customOnItemClick = customOnItemClick;
    }

    @Override
    public void convert(ViewHolder holder, final LongOrderModel item, final int position) {
        // An empty or null estimated date shows "--". Otherwise DataUtils.strToDateLong parses the
        // string, and the shared formatter renders the result.
        holder.setText(R.id.tv_appointmentTakeTime,!TextUtils.isEmpty(item.getEstimatedDate()) ?sSimpleDateFormat.format(DataUtils.strToDateLong(item.getEstimatedDate())) : "--"); //  时间
        holder.setText(R.id.tv_orderDuration,item.getIntentionLease()+"");
        holder.setText(R.id.tv_order_number,"咨询单号:"+item.getRentalCarNo()); // 单号
        holder.setText(R.id.tv_modelName,item.getModelName()); //  车型名称
        holder.setText( R.id.tv_startParkName,item.getCityName());
        holder.setText( R.id.tv_contacts,item.getContacts());
        holder.setText( R.id.tv_contactsPhone,item.getContactsPhone());
        int processingState = item.getProcessingState();//处理状态
        // States 1, 2 and 3 map to pending, processing and processed. Any other value, 0 included,
        // falls back to pending.
        switch (processingState){
            case 1:
                holder.setText(R.id.tv_orderStatus,"待处理");
                break;
            case 2:
                holder.setText(R.id.tv_orderStatus,"处理中");
                break;
            case 3:
                holder.setText(R.id.tv_orderStatus,"已处理");
                break;
            default:
                holder.setText(R.id.tv_orderStatus,"待处理");
                break;
        }
        holder.getView(R.id.tv_contactsPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customOnItemClick.onClick(item.getContactsPhone(),position);
            }
        });
    }
}

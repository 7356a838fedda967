/*
 * Binds each deposit or installment entry of an order's fee breakdown to a row, showing its label,
 * payment state and discounted amount. Taps on the row's info icon go to the supplied
 * CustomOnItemClick with the icon and the row position.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.NewOrderDetailBean;

import java.util.List;

public class FeeDetailAdapter extends QuickRecyclerAdapter<NewOrderDetailBean.Discount> {

    private Context mContext;
    private List<NewOrderDetailBean.Discount> mData;
    CustomOnItemClick customOnItemClick;


    public FeeDetailAdapter(Context context, List<NewOrderDetailBean.Discount> list, int layoutId, CustomOnItemClick customOnItemClick) {
        super(context, list, layoutId);
        this.mContext = context;
        this.mData = list;
        this.customOnItemClick = customOnItemClick;
    }


    @Override
    public void convert(ViewHolder holder, NewOrderDetailBean.Discount item, int position) {
        // termsNo 0 labels the deposit ("保证金"); any other value labels that period, so 3 gives
        // "第3期". A payStatus of 1 reads as paid, and every other value as unpaid.
        holder.setText(R.id.tv_name, item.termsNo==0?"保证金":"第"+ item.termsNo +"期");
        holder.setText(R.id.tv_state, item.payStatus==1?"已付款":"未付款");
        holder.setText(R.id.tv_fee, "¥"+ item.afterDiscountAmount);
        // Only period rows show the info icon. On the deposit row it is GONE, so the listener
        // attached below receives no taps there.
        holder.getView(R.id.iv_showinfo).setVisibility(item.termsNo>0?View.VISIBLE:View.GONE);
        ImageView showinfo = holder.getView(R.id.iv_showinfo);
        showinfo.setOnClickListener(view -> {
            customOnItemClick.onClick(showinfo,position);
        });
    }



}

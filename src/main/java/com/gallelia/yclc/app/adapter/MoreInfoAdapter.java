/*
 * Lists the per-car cost of the deposit and of each monthly rent period, labelling every
 * DiscountList entry by its period number and showing its cost.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.model.NewOrderDetailBean;

import java.util.List;

public class MoreInfoAdapter extends QuickRecyclerAdapter<NewOrderDetailBean.DiscountList> {

    private Context mContext;
    private List<NewOrderDetailBean.DiscountList> mData;

    public MoreInfoAdapter(Context context, List<NewOrderDetailBean.DiscountList> list, int layoutId) {
        super(context, list, layoutId);
        this.mContext = context;
        this.mData = list;
    }


    @Override
    public void convert(ViewHolder holder, NewOrderDetailBean.DiscountList item, int position) {
        int periodsNum = item.periodsNum;
        // 0 labels the deposit and 1 the first month's rent. Any other number labels its own
        // period, so 4 gives "第4期月租/元".
        if (periodsNum == 0) {
            holder.setText(R.id.tv_name, "保证金/元");
        } else if (1 == periodsNum) {
            holder.setText(R.id.tv_name, "首月月租/元");
        } else {
            holder.setText(R.id.tv_name, "第" + periodsNum + "期月租/元");
        }
        // A cost of 3000 shows as "¥3000/车".
        holder.setText(R.id.tv_value, "¥" + item.cost + "/车");

    }



}

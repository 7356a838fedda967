/*
 * Renders an order's action buttons, one row per ButtonList entry labelled with its value. Each
 * tap is forwarded to CustomOnClick as the tag "btn" plus the row position, so the caller looks
 * the button up in its own list.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.NewOrderListBean;

import java.util.List;

public class FragmentOrderBtnAdapter extends QuickRecyclerAdapter<NewOrderListBean.ButtonList> {

    CustomOnClick customOnItemClick;

    public FragmentOrderBtnAdapter(Context context, List<NewOrderListBean.ButtonList> list, int layoutId, CustomOnClick customOnItemClick) {
        super(context, list, layoutId);
        this.customOnItemClick = customOnItemClick;
    }

    @Override
    public void convert(ViewHolder holder, NewOrderListBean.ButtonList item, int position) {
        holder.setText(R.id.tv_btn, item.value);
        holder.getView(R.id.tv_btn).setOnClickListener(view -> {
            // position is the one captured when this row was bound.
            customOnItemClick.onClick("btn",position);
        });
    }
}

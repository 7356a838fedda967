/*
 * Draws tabs in item_tab from TabModel items, highlights those whose isSelect() is true and
 * forwards taps with their position. Selection lives in the models, not in the adapter. To move
 * the highlight, the caller changes isSelect on the items and refreshes the adapter, for example
 * through setListData.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.TabModel;

import java.util.List;

public class TabAdapter extends QuickRecyclerAdapter<TabModel> {

    TextView tab_underline;

    CustomOnItemClick customOnItemClick;

    TextView tv_tab_name;

    public TabAdapter(Context context, List<TabModel> tabModels, CustomOnItemClick customOnItemClick) {
        super(context, tabModels, R.layout.item_tab);
        this.customOnItemClick = customOnItemClick;
    }

    @Override
    public void convert(ViewHolder holder, final TabModel tabModel, final int position) {

        // Both views are looked up on every bind because the fields point at the most recently
        // bound row.
        tv_tab_name = holder.getView(R.id.tv_tab_name);
        tab_underline = holder.getView(R.id.tab_underline);

        holder.setText(R.id.tv_tab_name, tabModel.getName());
        // A selected tab gets green text at 18sp with the underline visible; any other tab gets
        // color_c33 at 14sp with the underline gone. All three properties are set in both
        // branches, so a recycled tab never keeps the other state.
        if (tabModel.isSelect()) {
            tv_tab_name.setTextColor(mContext.getResources().getColor(R.color.green));
            tv_tab_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tab_underline.setVisibility(View.VISIBLE);
        } else {
            tv_tab_name.setTextColor(mContext.getResources().getColor(R.color.color_c33));
            tv_tab_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tab_underline.setVisibility(View.GONE);
        }

        holder.setOnIntemClickListener(view -> customOnItemClick.onClick(view, position));

    }
}

/*
 * Renders tenancy-term choices from TabModel items using item_tenancy_term. Each choice is a
 * single text view whose color and background follow isSelect(), and taps are reported with the
 * row position. Several items can look selected if several models return true, because the adapter
 * itself does not limit the choice to one.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.TabModel;

import java.util.List;

public class TenancyTermAdapter extends QuickRecyclerAdapter<TabModel> {

    TextView tenancy_term_name;

    CustomOnItemClick customOnItemClick;

    public TenancyTermAdapter(Context context, List<TabModel> tabModels, CustomOnItemClick customOnItemClick) {
        super(context, tabModels, R.layout.item_tenancy_term);
        this.customOnItemClick = customOnItemClick;
    }

    @Override
    public void convert(ViewHolder holder, final TabModel tabModel, final int position) {

        tenancy_term_name = holder.getView(R.id.tenancy_term_name);

        // The term name and the style below are written to the same view.
        holder.setText(R.id.tenancy_term_name, tabModel.getName());
        // A selected term gets green text on shape_rect_green_ff63, and any other gets
        // text_color_ab on shape_rect_line_ab. Both text color and background are reset on every
        // rebind.
        if (tabModel.isSelect()) {
            tenancy_term_name.setTextColor(mContext.getResources().getColor(R.color.green));
            tenancy_term_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_green_ff63));
        } else {
            tenancy_term_name.setTextColor(mContext.getResources().getColor(R.color.text_color_ab));
            tenancy_term_name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_line_ab));
        }

        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customOnItemClick.onClick(v, position);
            }
        });

    }
}

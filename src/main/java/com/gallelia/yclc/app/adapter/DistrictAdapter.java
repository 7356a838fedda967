/*
 * Lists area names from ShopListModel as a side menu that highlights the selected entry. The
 * selected entry gets green text, a white background and a visible indicator line; the others get
 * dark text, the color_bg background and no line. Selection comes from each model's select flag,
 * and taps are only forwarded with their position to the CustomOnItemClick.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.ShopListModel;

import java.util.List;

public class DistrictAdapter extends QuickRecyclerAdapter<ShopListModel> {
    CustomOnItemClick customOnItemClick;

    public DistrictAdapter(Context context, List<ShopListModel> datas, int layoutId, CustomOnItemClick customOnItemClick) {
        super(context, datas, layoutId);
        this.customOnItemClick=customOnItemClick;
    }

    /**
     * These are reassigned on each bind and only point at the row currently being bound.
     */
    TextView tv_name;
    View line;
    LinearLayout ll_bg;

    @Override
    public void convert(ViewHolder holder, ShopListModel item, int position) {

        tv_name=(TextView)holder.getView(R.id.tv_name);
        line=holder.getView(R.id.line);
        ll_bg=(LinearLayout)holder.getView(R.id.ll_bg);

        holder.setText(R.id.tv_name,item.getAreaName());

        // Both branches set text colour, background and line, so a recycled row never keeps
        // another entry's highlight.
        if(item.isSelect()){
            tv_name.setTextColor(mContext.getResources().getColor(R.color.green_63));
            ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            line.setVisibility(View.VISIBLE);
        }
        else{
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_c33));
            ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.color_bg));
            line.setVisibility(View.GONE);
        }

        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customOnItemClick.onClick(v,position);
            }
        });
    }
}

/*
 * Shows map search results (PoiInfo) as list rows with each place's name and address. A tap on a
 * row is passed to the CustomOnItemClick given at construction, with the tapped view and the row
 * position. The caller looks the PoiInfo up in its own list from that position.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;

import java.util.List;

public class AddressPointAdapter extends QuickRecyclerAdapter<PoiInfo> {

    CustomOnItemClick customOnItemClick;

    public AddressPointAdapter(Context context, List<PoiInfo> datas, int layoutId, CustomOnItemClick customOnItemClick) {
        super(context, datas, layoutId);
        this.customOnItemClick = customOnItemClick;
    }

    @Override
    public void convert(ViewHolder holder, PoiInfo item, int position) {
        holder.setText(R.id.tv_name,item.getName());
        holder.setText(R.id.tv_address,item.getAddress());
        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customOnItemClick.onClick(v,position);
            }
        });
    }
}

/*
 * Lists ShopModel rows with store name and address and reports taps through one CustomOnClick,
 * using a string tag to tell the two tap targets apart.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.ShopModel;

import java.util.List;

public class ShopAdapter extends QuickRecyclerAdapter<ShopModel> {

    RelativeLayout ll_map;

    CustomOnClick customOnItemClick;

    public ShopAdapter(Context context, List<ShopModel> shops, int layoutId, CustomOnClick customOnItemClick) {
        super(context, shops, layoutId);
        this.customOnItemClick = customOnItemClick;
    }

    @Override
    public void convert(ViewHolder holder, final ShopModel model, final int position) {

        // Looked up anew on each bind because the row view may have been recycled.
        ll_map = holder.getView(R.id.ll_map);
        holder.setText(R.id.tv_name, model.getStoreName());

        holder.setText(R.id.tv_address, model.getAddrDetail());


        // Tapping the row sends "back" with the position and tapping ll_map sends "details", so
        // the listener must branch on the tag string.
        holder.setOnIntemClickListener(view -> customOnItemClick.onClick("back", position));

        ll_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customOnItemClick.onClick("details", position);
            }
        });

    }
}

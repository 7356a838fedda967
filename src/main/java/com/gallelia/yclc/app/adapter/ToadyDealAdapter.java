/*
 * Inflates item_today_special_offer for each TodayModel but binds no item data. convert only
 * attaches a tap listener that passes the view and position to CustomOnItemClick, so each row
 * shows whatever the layout itself contains.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.view.View;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.TodayModel;

import java.util.List;

public class ToadyDealAdapter extends QuickRecyclerAdapter<TodayModel>{

    CustomOnItemClick customOnItemClick;

    public ToadyDealAdapter(Context context,List<TodayModel> todayModels, CustomOnItemClick customOnItemClick){
        super(context,todayModels,R.layout.item_today_special_offer);
        this.customOnItemClick = customOnItemClick;
    }
    @Override
    public void convert(ViewHolder holder, final TodayModel todayModel, final int position) {

        // The TodayModel is never read, so callers must look the item up by position.
        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customOnItemClick.onClick(v, position);
            }
        });

    }
}

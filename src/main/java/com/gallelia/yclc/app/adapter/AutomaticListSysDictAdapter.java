/*
 * Shows each AutomaticListSysDictModel as a row with its value text and a check icon whose image
 * follows the model's lost flag. Taps on the row's inner layout are passed to the
 * CustomOnItemClick with the position. The adapter never changes the flag itself, so the icon only
 * changes once the model is updated and the row is bound again.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.AutomaticListSysDictModel;

import java.util.List;

public class AutomaticListSysDictAdapter extends QuickRecyclerAdapter<AutomaticListSysDictModel> {

    CustomOnItemClick customOnItemClick;

    public AutomaticListSysDictAdapter(Context context, List<AutomaticListSysDictModel> datas, CustomOnItemClick customOnItemClick) {
        super(context, datas, R.layout.item_automatic);
        this.customOnItemClick = customOnItemClick;
    }

    @Override
    public void convert(ViewHolder holder, AutomaticListSysDictModel item, int position) {

        holder.setText(R.id.tv_name,item.getValue());

        LinearLayout ll_item=(LinearLayout)holder.getView(R.id.ll_item);

        ImageView cbHasTrauma=(ImageView)holder.getView(R.id.cb_has_trauma);

        // Both branches set a background, because a recycled row would otherwise keep the previous
        // item's icon.
        if(item.getIsLost()){

            cbHasTrauma.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.icon_choose));
        }
        else{
            cbHasTrauma.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.icon_choose_un));
        }

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customOnItemClick.onClick(v,position);
            }
        });
    }

}

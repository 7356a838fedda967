/*
 * Renders coupons with an end date, a name, a check icon and one of two value panels. Coupon type
 * 0 uses the standard panel (threshold and reduction) and type 1 the discount panel. The icon
 * image follows the item's select flag, and mType, fixed at construction, decides whether the icon
 * is shown at all. Row taps go to the CustomOnItemClick with the position.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.CouponsModel;

import java.util.List;

public class CouponsAdapter extends QuickRecyclerAdapter<CouponsModel> {

    CustomOnItemClick customOnItemClick;

    public CouponsAdapter(Context context, List<CouponsModel> datas, int layoutId, CustomOnItemClick customOnItemClick,int type) {
        super(context, datas, layoutId);
        this.customOnItemClick=customOnItemClick;
        this.mType=type;

    }

    /**
     * These view fields are reassigned on every bind and only point at the row currently being
     * bound.
     */
    LinearLayout ll_discount;
    LinearLayout ll_standard;
    ImageView cb_box;
    int mType;

    @Override
    public void convert(ViewHolder holder, CouponsModel item, int position) {

        holder.setText(R.id.tv_end_time,"有效期至:"+item.getEndTime());

        ll_discount=(LinearLayout)holder.getView(R.id.ll_discount);
        ll_standard=(LinearLayout)holder.getView(R.id.ll_standard);
        cb_box=(ImageView)holder.getView(R.id.cb_box);

        // mType 1 hides the check icon on every row; any other value shows it.
        if(mType==1){
            cb_box.setVisibility(View.GONE);
        }
        else{
            cb_box.setVisibility(View.VISIBLE);
        }

        if(item.isSelect()){
            cb_box.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_choose));
        }
        else{
            cb_box.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_choose_un));
        }

        holder.setText(R.id.tv_grantType,item.getCouponName());
        // Any other coupon type changes neither panel, so a recycled row keeps the panel
        // visibility of its previous coupon.
        switch (item.getCouponType()){
            case 0:
                ll_discount.setVisibility(View.GONE);
                ll_standard.setVisibility(View.VISIBLE);

                // With isStandard 1, a threshold X and reduction Y read as "满X" and "减Y".
                // Otherwise only the reduction is shown, behind "直减", and the threshold view is
                // hidden so a recycled row does not show a stale threshold.
                if(item.getIsStandard()==1){
                    holder.setText(R.id.tv_standardReduction,"满"+item.getStandardReduction());
                    holder.setText(R.id.tv_fullAmountReduction,"减"+item.getFullAmountReduction());
                    holder.getView(R.id.tv_standardReduction).setVisibility(View.VISIBLE);
                }
                else{
                    holder.setText(R.id.tv_fullAmountReduction,"直减"+item.getFullAmountReduction());
                    holder.getView(R.id.tv_standardReduction).setVisibility(View.GONE);
                }
                break;
            case 1:
                ll_discount.setVisibility(View.VISIBLE);
                ll_standard.setVisibility(View.GONE);
                // The stored value is multiplied by 10.0 for display, so 0.8 shows as "8.0".
                holder.setText(R.id.tv_discount,String.valueOf(item.getFullAmountReduction()*10.0));
                break;
        }

        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customOnItemClick.onClick(v,position);
            }
        });

    }

}

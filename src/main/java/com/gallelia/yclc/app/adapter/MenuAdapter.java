/*
 * Shows menu entries with the fixed item_menu layout. The selected entry is painted in white text
 * on the label background, and the others in darker text on the white label background. A tap on a
 * row reports the row view and its position to CustomOnItemClick.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.MenuModel;

import java.util.List;

public class MenuAdapter extends QuickRecyclerAdapter<MenuModel> {
    TextView menu_name;
    TextView menu_introduce;
    LinearLayout ll_item;
    CustomOnItemClick customOnItemClick;

    public MenuAdapter(Context context, List<MenuModel> list, CustomOnItemClick customOnItemClick) {
        super(context, list, R.layout.item_menu);
        this.customOnItemClick = customOnItemClick;
    }

    @Override
    public void convert(ViewHolder holder, final MenuModel item, final int position) {
        // These fields are overwritten on every bind, so they hold only the views of the row bound
        // last. They are read only within this method.
        menu_name = holder.getView(R.id.menu_name);
        ll_item = holder.getView(R.id.ll_item);
        menu_introduce = holder.getView(R.id.menu_introduce);
        menu_name.setText(item.getName());
        menu_introduce.setText(item.getIntroduce());
        // Both branches set the colours and the background, so a recycled row never keeps the
        // previous item's selection look. The look follows MenuModel.isSelect alone, so a change
        // to it shows only after the row is rebound.
        if (item.isSelect()) {
            menu_name.setTextColor(mContext.getResources().getColor(R.color.white));
            menu_introduce.setTextColor(mContext.getResources().getColor(R.color.white));
            ll_item.setBackground(mContext.getResources().getDrawable(R.mipmap.label));
        } else {
            menu_name.setTextColor(mContext.getResources().getColor(R.color.color_c33));
            menu_introduce.setTextColor(mContext.getResources().getColor(R.color.text_color_ab));
            ll_item.setBackground(mContext.getResources().getDrawable(R.mipmap.wihte_label));
        }
        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customOnItemClick.onClick(v,position);
            }
        });
    }
}

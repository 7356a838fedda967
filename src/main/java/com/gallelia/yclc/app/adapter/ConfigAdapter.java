/*
 * Shows vehicle configuration entries as a name and an image that Picasso loads straight from
 * ConfigBean's url. Rows have no click handling, and the caller supplies the layout.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.model.ConfigBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 车辆配置适配器
 */

public class ConfigAdapter extends QuickRecyclerAdapter<ConfigBean> {
    public ConfigAdapter(Context context, List<ConfigBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ConfigBean item, int position) {
        holder.setText(R.id.tv_Config,item.getName());
        ImageView img_Config=(ImageView)holder.getView(R.id.img_Config);
        Picasso.with(mContext).load(item.getUrl()).into(img_Config);
    }
}

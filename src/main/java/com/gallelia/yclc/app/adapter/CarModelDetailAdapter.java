/*
 * Shows each configuration entry of a car model detail as a name and an icon. Picasso loads the
 * icon from the entry's url exactly as given, with no base address in front.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.model.CarModelDetailBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CarModelDetailAdapter extends QuickRecyclerAdapter<CarModelDetailBean.ListConfig> {
    /**
     * Copies of the constructor arguments; convert hands mContext to Picasso.
     */
    private Context mContext;
    private List<CarModelDetailBean.ListConfig> mData;

    public CarModelDetailAdapter(Context context, List<CarModelDetailBean.ListConfig> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
        this.mData = datas;
    }



    @Override
    public void convert(ViewHolder holder, CarModelDetailBean.ListConfig item, int position) {
        String name = item.name;
        // An empty or null name shows "--" instead of a blank.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(name) ? "--" : name);
        ImageView view=(ImageView) holder.getView(R.id.iv_img);
        Picasso.with(mContext).load(item.url).into(view);
    }
}

/*
 * Displays car picture paths, one per row, in a ResizableImageView. Each string is appended to
 * BuildConfig.IMG2_URL before Picasso loads it, so the list must hold relative paths rather than
 * full addresses.
 */
package com.gallelia.yclc.app.adapter;

import com.gallelia.yclc.BuildConfig;
import android.content.Context;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.ui.view.ResizableImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CarPicAdapter extends QuickRecyclerAdapter<String> {
    public CarPicAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {

        ResizableImageView img = (ResizableImageView) holder.getView(R.id.image_car);

        Picasso.with(mContext).load(BuildConfig.IMG2_URL + item).into(img);

    }
}

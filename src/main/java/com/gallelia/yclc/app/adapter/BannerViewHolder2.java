package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gallelia.yclc.BuildConfig;
import com.squareup.picasso.Picasso;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * One page of the car picture banner. data is a picture path relative to the image server.
 */
public class BannerViewHolder2 implements MZViewHolder<String> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        Picasso.with(context).load(BuildConfig.IMG2_URL + data).into(mImageView);
    }
}

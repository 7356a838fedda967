/*
 * Shows one image per string in a list, treating each string as a path appended to the build's
 * IMG2_URL, and has Picasso load it into the row's ImageView.
 */
package com.gallelia.yclc.app.adapter;

import com.gallelia.yclc.BuildConfig;
import android.content.Context;
import android.widget.ImageView;

import com.gallelia.yclc.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GridImgAdapter extends QuickRecyclerAdapter<String>{

    private Context mContext;
    private List<String> mData;

    public GridImgAdapter(int layoutResId, List<String> data, Context context) {
        super(context, data, layoutResId);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        ImageView img = holder.getView(R.id.iv_service_item_img);
        // Picasso loads asynchronously and sets the image when it is ready. For example, item
        // "a.jpg" is fetched from IMG2_URL + "a.jpg".
        Picasso.with(mContext)
                .load(BuildConfig.IMG2_URL+item)
                .into(img);
    }
}

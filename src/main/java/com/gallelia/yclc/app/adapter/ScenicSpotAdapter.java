/*
 * Binds TraveGuidesModel rows. The guide's image URL goes to a Fresco SimpleDraweeView, the title
 * and introduction fill two text views, and row taps forward the view and position to the
 * CustomOnItemClick.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.TraveGuidesModel;

import java.util.List;

public class ScenicSpotAdapter extends QuickRecyclerAdapter<TraveGuidesModel> {

    /**
     * Points at the image view of the row bound last; it is reassigned in every convert call.
     */
    SimpleDraweeView simpleDraweeView;

    CustomOnItemClick customOnItemClick;

    public ScenicSpotAdapter(Context context, List<TraveGuidesModel> guides, int layoutId, CustomOnItemClick customOnItemClick) {
        super(context, guides, layoutId);
        this.customOnItemClick = customOnItemClick;
    }

    @Override
    public void convert(ViewHolder holder, final TraveGuidesModel guide, final int position) {
        simpleDraweeView = holder.getView(R.id.today_image);
        // The String overload parses the text as a URI, and Fresco then fetches and caches the
        // image itself.
        simpleDraweeView.setImageURI(guide.getUrl());
        holder.setText(R.id.menu_name, guide.getTitle());
        holder.setText(R.id.menu_introduce, guide.getIntroduce());

        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customOnItemClick.onClick(v, position);
            }
        });

    }
}

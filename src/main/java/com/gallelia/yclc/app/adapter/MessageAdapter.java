/*
 * Lists push messages with title, content and push time, and marks each with a read indicator
 * whose background depends on its read status. A tap anywhere on a row reports "details" and the
 * position to CustomOnClick.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.MessageModel;

import java.util.List;

public class MessageAdapter extends QuickRecyclerAdapter<MessageModel> {
    CustomOnClick customOnClick;
    TextView tv_read;

    public MessageAdapter(Context context, List<MessageModel> list, int layoutId, CustomOnClick customOnClick) {
        super(context, list, layoutId);
        this.customOnClick = customOnClick;
    }

    @Override
    public void convert(ViewHolder holder, MessageModel item, int position) {
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_pushTime, item.getPushTime());
        holder.setText(R.id.tv_title, item.getTitle());
        tv_read = (TextView) holder.getView(R.id.tv_read);
        // Status 0 gets the red round shape, and any other value gets the plain round shape. Since
        // both branches set a background, recycled rows don't carry over the red mark.
        if (item.getReadStatus() == 0) {
            tv_read.setBackground(ContextCompat.getDrawable(mContext, R.drawable.red_round_shape));
        } else {
            tv_read.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_shape));
        }
        holder.setOnIntemClickListener(v ->
                customOnClick.onClick("details", position));
    }
}

/*
 * Binds route map entries with the fixed item_line_map layout. Each row shows the same fixed image
 * and the price text "¥4500 起", whatever its LineMapModel holds, with the price styled by
 * textString. A tap anywhere on the row reports the view and the position to CustomOnItemClick.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.LineMapModel;

import java.util.List;

public class LineMapAdapter extends QuickRecyclerAdapter<LineMapModel> {
    TextView menu_name;
    TextView menu_introduce;
    LinearLayout ll_item;
    CustomOnItemClick customOnItemClick;

    public LineMapAdapter(Context context, List<LineMapModel> list, CustomOnItemClick customOnItemClick) {
        super(context, list, R.layout.item_line_map);
        this.customOnItemClick = customOnItemClick;
    }

    @Override
    public void convert(ViewHolder holder, final LineMapModel item, final int position) {
        SimpleDraweeView lineimage = holder.getView(R.id.line_map_image);
        lineimage.setImageURI("http://pic44.nipic.com/20140716/8716187_010828140000_2.jpg");
        TextView line1_map_price = holder.getView(R.id.line1_map_price);
        textString("¥4500 起",line1_map_price);
        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customOnItemClick.onClick(v,position);
            }
        });
    }

    // Currency sign and trailing character small, amount in between large (sizes in dp)
    private void textString(String carCost, TextView desc) {
        // For "¥4500 起" (7 characters), the spans cover [0,1) "¥" at 18dp, [1,6) "4500 " at 28dp
        // and [6,7) "起" at 18dp. The text needs at least two characters, or the middle span would
        // end before it starts and setSpan would throw.
        SpannableString spannableString = new SpannableString(carCost);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(28, true);
        spannableString.setSpan(absoluteSizeSpan1, 1, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(absoluteSizeSpan2, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        desc.setText(spannableString);
    }
}

/*
 * Renders rescue orders in item_rescue_records: plate, address, start and end time, fault name, an
 * optional shop block, a status label and an evaluation button. The shop block is shown only when
 * getRpbe() returns an object, and tapping it opens Ac_Map with that object as the details extra.
 * For completed orders (status 3) the evaluation button is shown and styled by comment status, and
 * tapping it opens Ac_RescueCarDetails with the order's rescueNo. Row taps go to the
 * CustomOnItemClick with the position.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.RescueCarOrderModel;
import com.gallelia.yclc.app.ui.activity.Ac_Map;
import com.gallelia.yclc.app.ui.activity.Ac_RescueCarDetails;

import java.util.List;

public class RescueCarAdapter extends QuickRecyclerAdapter<RescueCarOrderModel>{

    TextView tv_rescueApply;
    Button btn_evaluation;
    CustomOnItemClick customOnItemClick;

    public RescueCarAdapter(Context context, List<RescueCarOrderModel> data, CustomOnItemClick customOnItemClick) {
        // The layout is fixed, so callers supply only the data and the row listener.
        super(context, data, R.layout.item_rescue_records);
        this.customOnItemClick = customOnItemClick;
    }

    @Override
    public void convert(final ViewHolder holder, final RescueCarOrderModel item, final int position) {
        // 设置数据
        holder.setText(R.id.tv_carPlateNo, item.getCarPlateNo());
        holder.setText(R.id.tv_carAddress, item.getCarAddress());
        holder.setText(R.id.tv_startTime, item.getStartTime());
        holder.setText(R.id.tv_endTime, item.getEndTime());
        // The fault name is shown after a fixed prefix label.
        holder.setText(R.id.tv_rescueFaultName, "故障问题："+item.getRescueFaultName());
        tv_rescueApply = holder.getView(R.id.tv_rescueApply);
        btn_evaluation = holder.getView(R.id.btn_evaluation);

        // Visibility is set in both branches, so a recycled row that showed a shop is hidden when
        // this order has none.
        if (item.getRpbe() != null) {
            holder.setText(R.id.tv_shop_name, item.getRpbe().getStoreName());
            holder.setViewVisibility(R.id.ll_shop, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.ll_shop, View.GONE);
        }

        // Status codes 1, 2 and 3 each set one label. For any other code the label keeps the text
        // already in the view.
        switch (item.getRescueApplyStatus()) {
            case 1:
                tv_rescueApply.setText("申请中");
                break;
            case 2:
                tv_rescueApply.setText("救援中");
                break;
            case 3:
                tv_rescueApply.setText("已完成");
                break;
        }


        // 设置监听器
        holder.setOnIntemClickListener(view -> {
            customOnItemClick.onClick(view, position);
        });

        // Only status 3 shows the button; every other status hides it.
        if (item.getRescueApplyStatus() == 3) {
            btn_evaluation.setVisibility(View.VISIBLE);
            // Only commentStatus 1 gives the 去评价 style of white text on the filled green shape.
            // Any other value, 0 included, gives the 已评价 style of green text on a green outline.
            if (item.getCommentStatus() != 1) {
                btn_evaluation.setText("已评价");
                btn_evaluation.setBackground(mContext.getResources().getDrawable(R.drawable.rect_green_stroke_shape));
                btn_evaluation.setTextColor(mContext.getResources().getColor(R.color.green_63));
            } else {
                btn_evaluation.setText("去评价");
                btn_evaluation.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_green_63));
                btn_evaluation.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } else {
            btn_evaluation.setVisibility(View.GONE);
        }

        // The button opens the details screen with the order's rescueNo whichever of the two
        // styles it shows.
        btn_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Ac_RescueCarDetails.class);
                intent.putExtra("rescueNo", item.getRescueNo());
                mContext.startActivity(intent);
            }
        });

        // The shop object from getRpbe() is passed to the map screen under the key details.
        holder.getView(R.id.ll_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Ac_Map.class);
                intent.putExtra("details", item.getRpbe());
                mContext.startActivity(intent);
            }
        });
    }

}

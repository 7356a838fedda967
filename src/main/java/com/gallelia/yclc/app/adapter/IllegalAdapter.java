/*
 * Lists traffic violation records. It copies each IllegalModel's id, plate, location, time, fine,
 * points and detail straight into text views and maps its processing status code to a label.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.model.IllegalModel;

import java.util.List;

public class IllegalAdapter extends QuickRecyclerAdapter<IllegalModel> {


    public IllegalAdapter(Context context, List<IllegalModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, IllegalModel item, int position) {
       holder.setText(R.id.tv_illegalId,item.getIllegalId());
       holder.setText(R.id.tv_carPlateNo,item.getCarPlateNo());
       holder.setText(R.id.tv_illegalLocation,item.getIllegalLocation());
       holder.setText(R.id.tv_illegalTime,item.getIllegalTime());
       holder.setText(R.id.tv_illegalFines,item.getIllegalFines());
       holder.setText(R.id.tv_pointsDeduction,item.getPointsDeduction());
        // Codes "0", "1" and "2" map to unprocessed, processing and processed. Any other code sets
        // no text, so the status view keeps what it last showed. A null code throws, because a
        // String switch calls hashCode on it.
        switch (item.getProcessingStatus()){
            case "0":
                holder.setText(R.id.tv_processingStatus,"未处理");
                break;
            case "1":
                holder.setText(R.id.tv_processingStatus,"处理中");
                break;
            case "2":
                holder.setText(R.id.tv_processingStatus,"已处理");
                break;
        }
       holder.setText(R.id.tv_illegalDetail,item.getIllegalDetail());
    }
}

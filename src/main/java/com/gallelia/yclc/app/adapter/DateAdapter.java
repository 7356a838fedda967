/*
 * Fills a date strip from ListPricesBean items. A row with a price shows "¥" plus the price and
 * the two-digit day of month parsed from getTimes. The select flag chooses the highlight colour
 * and background.
 */
package com.gallelia.yclc.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.model.ListPricesBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateAdapter extends QuickRecyclerAdapter<ListPricesBean> {
    public DateAdapter(Context context, List<ListPricesBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    TextView tv_desc;
    LinearLayout ll_date;
    /**
     * The formatter and calendar are shared across binds and reused on each convert, not created
     * for each row.
     */
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-mm-dd");
    Calendar calendar = Calendar.getInstance();

    @Override
    public void convert(ViewHolder holder, ListPricesBean item, int position) {

        tv_desc=(TextView)holder.getView(R.id.tv_desc);

        // With an empty or null price neither text is set, so a recycled row keeps its earlier
        // price and day.
        if (!TextUtils.isEmpty(item.getPrice())) {
            tv_desc.setText("¥" + item.getPrice());

            try {
                Date date=sdf.parse(item.getTimes());
                calendar.setTime(date);
                // Pads the day to two digits: day 5 becomes "05", and day 17 stays "17".
                String day=calendar.get(Calendar.DAY_OF_MONTH)<10?"0"+calendar.get(Calendar.DAY_OF_MONTH):String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                holder.setText(R.id.tv_date, day);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        ll_date=(LinearLayout)holder.getView(R.id.ll_date);

        // Selection is the string "1"; any other value uses the plain colour and clears the
        // background.
        if(item.getIsSelect().equals("1")){
            tv_desc.setTextColor(mContext.getResources().getColor(R.color.green_63));
            ll_date.setBackground(mContext.getResources().getDrawable(R.drawable.green20_shape_rect));
        }
        else{
            tv_desc.setTextColor(mContext.getResources().getColor(R.color.color_bd));
            ll_date.setBackground(null);
        }
    }
}

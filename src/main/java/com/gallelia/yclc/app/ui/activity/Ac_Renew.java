/*
 * Extends an order by one or two days. The start time comes from the intent's time extra, and the
 * end is that start plus the chosen number of days. A horizontal tab list switches between the two
 * terms and redraws the end time. The renew button sends the order number, the day count and the
 * end time to RenewPresenterImpl. On success the screen posts a renew MessageEvent, returns
 * RESULT_OK and closes; on error it only shows the server message.
 */
package com.gallelia.yclc.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.TenancyTermAdapter;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.model.TabModel;
import com.gallelia.yclc.app.persenter.impl.RenewPresenterImpl;
import com.gallelia.yclc.app.utils.DataUtils;
import com.gallelia.yclc.app.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Ac_Renew extends BaseActivity {


    /**
     * Request code for the renewal call; onSuccess closes the screen only for replies carrying it.
     */
    public static final int RENEW_CAR = 10001;

    @BindView(R.id.rcy_tenancy_term)
    RecyclerView rcy_tenancy_term;

    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_star_time)
    TextView tv_star_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_star_year)
    TextView tv_star_year;
    @BindView(R.id.tv_end_year)
    TextView tv_end_year;

    Calendar endSelectCalendar;
    Calendar starSelectCalendar;
    TenancyTermAdapter adapter;
    RenewPresenterImpl renewPresenter;

    List<TabModel> tenancyList = new ArrayList<>();

    String starTime;

    String orderNo;

    /**
     * Number of days to add; starts at 1 to match the one-day tab that is selected first.
     */
    int intentionLease = 1;
    /**
     * Passes the adapter's item taps to onTenancyTermSelect with the tapped position.
     */
    CustomOnItemClick onTabItemClick = (view, position) -> onTenancyTermSelect(position);
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @OnClick(R.id.btn_renew_car)
    public void renewCar() {
        // Sends the end time, not the start; endSelectCalendar must already hold start plus
        // intentionLease days, which initView and onTenancyTermSelect both ensure.
        renewPresenter.forRenewal(RENEW_CAR, orderNo, String.valueOf(intentionLease), formatter.format(endSelectCalendar.getTime()));
    }


    @Override
    public void initView() {
        initTitle("续租");
        renewPresenter = new RenewPresenterImpl(this);
        endSelectCalendar = Calendar.getInstance();
        starSelectCalendar = Calendar.getInstance();
        // Both calendars are set from this string, so it must be in a form DataUtils.strToDateLong
        // can parse.
        starTime = getIntent().getStringExtra("time");
        orderNo = getIntent().getStringExtra("orderNo");

        starSelectCalendar.setTime(DataUtils.strToDateLong(starTime));
        endSelectCalendar.setTime(DataUtils.strToDateLong(starTime));
        // With the default lease of 1, the end is one calendar day after the start, at the same
        // hour and minute.
        endSelectCalendar.add(Calendar.DAY_OF_MONTH, intentionLease);
        setStarTime();
        setEndTime();
        iniTenancyTerm();
    }


    /**
     * RESULT_OK, together with the renew event, tells earlier screens that the order has changed.
     */
    @Override
    public void onSuccess(BaseModel t, int requestCode) {
        if (requestCode == RENEW_CAR) {
            showToast("续租成功！");
            EventBus.getDefault().post(new MessageEvent("renew"));
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Shows the server message for every failing request and stays on the screen.
     */
    @Override
    public void onError(int errCode, String message, int requestCode) {
        showToast(message);
    }


    private void iniTenancyTerm() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcy_tenancy_term.setLayoutManager(manager);
        // Tab ids are the day counts as strings, which onTenancyTermSelect parses into
        // intentionLease.
        tenancyList.add(new TabModel("一天", "1", true));
        tenancyList.add(new TabModel("两天", "2", false));
        adapter = new TenancyTermAdapter(mContext, tenancyList, onTabItemClick);
        rcy_tenancy_term.setAdapter(adapter);
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_renew;
    }

    /**
     * Marks only the tapped tab as selected and clears the rest, then redraws the list. For the
     * tapped tab it parses the id, for example "2", into intentionLease and shows "2天". It then
     * rebuilds the end from starTime rather than from the current end, so switching tabs back and
     * forth never adds up days.
     */
    public void onTenancyTermSelect(int position) {
        for (int i = 0; i < tenancyList.size(); i++) {
            if (i == position) {
                intentionLease = Integer.valueOf(tenancyList.get(i).getId());
                tenancyList.get(i).setSelect(true);
                tv_month.setText(intentionLease + "天");
                endSelectCalendar = Calendar.getInstance();
                endSelectCalendar.setTime(DataUtils.strToDateLong(starTime));
                endSelectCalendar.add(Calendar.DAY_OF_MONTH, intentionLease);
                setEndTime();
            } else {
                tenancyList.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Shows the start as month-day plus hour:minute, with hour and minute passed through
     * TimeUtil.SingleDigits, and the year with 年 in its own view. Calendar.MONTH counts from zero,
     * hence the +1.
     */
    public void setStarTime() {
        int month = starSelectCalendar.get(Calendar.MONTH) + 1;
        int year = starSelectCalendar.get(Calendar.YEAR);
        int day = starSelectCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = starSelectCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = starSelectCalendar.get(Calendar.MINUTE);
        tv_star_time.setText(month + "-" + day + " " + TimeUtil.SingleDigits(hour) + ":" + TimeUtil.SingleDigits(minute));
        tv_star_year.setText(year + "年");
    }

    /**
     * Same format as setStarTime, applied to endSelectCalendar; it runs again each time the term
     * changes.
     */
    public void setEndTime() {
        int month = endSelectCalendar.get(Calendar.MONTH) + 1;
        int year = endSelectCalendar.get(Calendar.YEAR);
        int day = endSelectCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = endSelectCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = endSelectCalendar.get(Calendar.MINUTE);
        tv_end_time.setText(month + "-" + day + " " + TimeUtil.SingleDigits(hour) + ":" + TimeUtil.SingleDigits(minute));
        tv_end_year.setText(year + "年");
    }


}

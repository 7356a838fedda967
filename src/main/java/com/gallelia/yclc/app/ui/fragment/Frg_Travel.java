/*
 * Shows a vertical list that initView builds locally with one entry, the name and icon set there,
 * and opens Ac_TravelGuides when that entry is tapped. No data is fetched. The tap handler looks
 * up the tapped entry by position in the same todayModels list the adapter shows.
 */
package com.gallelia.yclc.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseFragment;
import com.gallelia.yclc.app.adapter.ToadyDealAdapter;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.TodayModel;
import com.gallelia.yclc.app.ui.activity.Ac_TravelGuides;

import java.util.ArrayList;
import java.util.List;

public class Frg_Travel extends BaseFragment {
    @BindView(R.id.today_special_offer)
    RecyclerView today_special_offer;

    private ToadyDealAdapter toadyDealAdapter;
    List<TodayModel> todayModels = new ArrayList<>();
    /**
     * Matches the tapped entry's name against the name given in initView; any other name does
     * nothing, so the two strings must stay identical.
     */
    CustomOnItemClick customOnItemClick = new CustomOnItemClick() {
        @Override
        public void onClick(View view, int position) {
            // position indexes todayModels, the list the adapter was built with, so it refers to a
            // row the adapter shows.
            String name = todayModels.get(position).getName();
            switch (name) {
                case "攻略":
                    startActivity(new Intent(mContext,Ac_TravelGuides.class));
                    break;
            }
        }
    };
    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.frg_travel;
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        TodayModel todayModel = new TodayModel();
        todayModel.setName("攻略");
        todayModel.setImgId(R.mipmap.icon_lvyou);
        todayModels.add(todayModel);
        toadyDealAdapter = new ToadyDealAdapter(mContext, todayModels, customOnItemClick);
        today_special_offer.setLayoutManager(manager);
        today_special_offer.setAdapter(toadyDealAdapter);
    }

    @Override
    protected void lazyLoad() {
        // Only writes a log line; nothing loads here.
        Log.e(TAG, "执行");
    }
}

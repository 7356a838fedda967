/*
 * Shows the return-car checklist taken from the cached app configuration and lets the user finish
 * only when every item is ticked. initView loads the stored InitAppModel and hands its dictionary
 * list to the adapter. A row click flips that item's isLost flag and refreshes the adapter. onNext
 * then scans the same list and returns RESULT_OK to the caller when nothing is left unticked.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.utils.SharedPreferencesUtil;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.AutomaticListSysDictAdapter;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.AutomaticListSysDictModel;
import com.gallelia.yclc.app.model.InitAppModel;

import java.util.List;

/**
 * @包名 : com.gallelia.yclc.app.ui.activity
 * @类描述 : 还车检查
 */

public class Ac_ReturnCarCheck extends BaseActivity {
    @BindView(R.id.rec_check)
    RecyclerView rec_check;

    InitAppModel initAppModel;
    /**
     * Shared by the adapter, the row click handler and onNext, so the toggles made through the
     * list are what onNext checks.
     */
    List<AutomaticListSysDictModel> automaticListSysDict;
    AutomaticListSysDictAdapter automaticListSysDictAdapter;

    String orderNo;
    boolean isCheck;

    @OnClick(R.id.btn_next)
    public void onNext() {
        // Passes only when every item's isLost flag is true; a single false item blocks it. An
        // empty or missing list passes.
        isCheck = true;
        for (int i = 0; automaticListSysDict != null && i < automaticListSysDict.size(); i++) {
            if (!automaticListSysDict.get(i).getIsLost()) {
                isCheck = false;
            }
        }

        if (!isCheck) {
            // Leaves the screen open with no result so the user can finish the checklist.
            showToast("请认真做好各项检查！");
            return;
        }
        //还车
        setResult(RESULT_OK);
        finish();
    }

    CustomOnItemClick customOnItemClick = new CustomOnItemClick() {
        @Override
        public void onClick(View v, int position) {
            // Flips the flag on the model object itself, then passes the same list back so the row
            // redraws; tapping a row twice restores it.
            automaticListSysDict.get(position).setIsLost(!automaticListSysDict.get(position).getIsLost());
            automaticListSysDictAdapter.setListData(automaticListSysDict);
        }
    };

    @Override
    public void initView() {
        initTitle("还车检查");

        orderNo = getIntent().getStringExtra("orderNo");

        initAppModel = (InitAppModel) SharedPreferencesUtil.getPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "initAppModel");
        // When no configuration is cached, no adapter is set, the list stays empty and onNext
        // passes at once because the list is null.
        if (initAppModel != null) {
            automaticListSysDict = initAppModel.getAutomaticListSysDict();
            automaticListSysDictAdapter = new AutomaticListSysDictAdapter(mContext, automaticListSysDict, customOnItemClick);
            rec_check.setLayoutManager(new LinearLayoutManager(mContext));
            rec_check.setAdapter(automaticListSysDictAdapter);
        }
    }


    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_return_car_check;
    }
}

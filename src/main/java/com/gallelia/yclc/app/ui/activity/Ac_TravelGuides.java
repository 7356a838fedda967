/*
 * Shows travel-guide categories as tabs, one TravelGuidesFragment per category. initView reads the
 * saved app-init model from shared preferences. When it is present, initTab builds a title and a
 * fragment carrying the category's dictId for each entry, hands both lists to the pager adapter
 * and links the tab bar to the pager. With no saved model the screen shows only its title.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.pelverix.core.utils.SharedPreferencesUtil;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.FragmentPageAdapter;
import com.gallelia.yclc.app.model.InitAppModel;
import com.gallelia.yclc.app.model.SysDictModel;
import com.gallelia.yclc.app.ui.fragment.TravelGuidesFragment;
import com.gallelia.yclc.app.ui.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游攻略
 */
public class Ac_TravelGuides extends BaseActivity {

    @BindView(R.id.tab_cay)
    TabLayout tab_cay;
    @BindView(R.id.vp_content)
    NoScrollViewPager viewPager;

    /**
     * Holds only the fragment created last in the loop; tabFragments keeps them all.
     */
    TravelGuidesFragment travelGuidesFragment;
    FragmentPageAdapter fragmentPageAdapter;

    List<SysDictModel> tabModels = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Kept index-aligned with tabFragments; the adapter pairs titles and fragments by position.
     */
    public ArrayList<String> mTitles = new ArrayList<>();
    InitAppModel initAppModel;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_travel_guides;
    }

    @Override
    public void initView() {
        initTitle("旅游攻略");
        initAppModel = (InitAppModel) SharedPreferencesUtil.getPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "initAppModel");
        if (initAppModel != null)
            initTab();
    }

    private void initTab() {

        // Entries keep their stored order, which becomes the tab order.
        tabModels.addAll(initAppModel.getListSysDictTour());

        //组装tab和fragment
        for (int i = 0; i < tabModels.size(); i++) {
            mTitles.add(tabModels.get(i).getValue());
            travelGuidesFragment = new TravelGuidesFragment();

            Bundle bundle = new Bundle();
            bundle.putString("dictId", tabModels.get(i).getDictId());
            travelGuidesFragment.setArguments(bundle);

            tabFragments.add(travelGuidesFragment);
        }

        //初始化ViewPager
        initViewPager();
        // Called after the adapter is set, so the tab bar can take its tabs and titles from it.
        tab_cay.setupWithViewPager(viewPager);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), tabFragments, mTitles);
        viewPager.setAdapter(fragmentPageAdapter);
    }

}

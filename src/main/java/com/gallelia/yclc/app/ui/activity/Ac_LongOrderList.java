/*
 * Shows long-rental consultation orders in three tabs: pending, in progress and processed. Each
 * tab has its own LongOrderListFragment, which gets its status code ("1", "2" or "3") through the
 * orderStatus argument. The intent extra "index" picks which tab is selected first.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.FragmentPageAdapter;
import com.gallelia.yclc.app.model.TabModel;
import com.gallelia.yclc.app.ui.fragment.LongOrderListFragment;
import com.gallelia.yclc.app.ui.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

//长租订单列表
public class Ac_LongOrderList extends BaseActivity {
    @BindView(R.id.tab_order)
    TabLayout tab_order;
    @BindView(R.id.vp_content)
    NoScrollViewPager viewPager;

    /**
     * Holds only the fragment created last in initTab(); the full set lives in tabFragments.
     */
    FragmentPageAdapter fragmentPageAdapter;
    LongOrderListFragment orderListFragment;

    List<TabModel> tabModels = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    public ArrayList<String> mTitles = new ArrayList<>(); // 标题
    int mIndex;
    @Override
    public int getContentViewId(Bundle bundle) {
        return R.layout.ac_long_order_list;
    }

    @Override
    public void initView() {
        initTitle("长租咨询订单");
        // Defaults to 0; it must be 0 to 2, the tab positions built in initTab(), because
        // getTabAt() returns no tab for other positions.
        mIndex = getIntent().getIntExtra("index",0);
        initTab();
    }
    private void initTab(){
        tabModels.add(new TabModel("待处理", "1",false));
        tabModels.add(new TabModel("处理中", "2",false));
        tabModels.add(new TabModel("已处理", "3",false));
        // Titles and fragments are added in the same pass, so position i in mTitles and
        // tabFragments refers to the same tab.
        for (int i = 0; i < tabModels.size(); i++) {//设置tab对应的标题值
            mTitles.add(tabModels.get(i).getName());
            orderListFragment = new LongOrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("orderStatus",tabModels.get(i).getId());
            orderListFragment.setArguments(bundle);
            tabFragments.add(orderListFragment);
        }
        initViewPager();//设置tab对应的fragment
        // Runs after the adapter is set, because the tabs are built from the pager's adapter; only
        // then can getTabAt(mIndex) find a tab.
        tab_order.setupWithViewPager(viewPager);//tab和Fragment一起 对应标题
        tab_order.getTabAt(mIndex).select();//选中当前tab页
    }

    private void initViewPager() {
        fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), tabFragments, mTitles);
        //tab和Fragment一起 对应标题
        viewPager.setAdapter(fragmentPageAdapter);
    }

}

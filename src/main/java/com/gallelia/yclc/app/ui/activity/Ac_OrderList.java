/*
 * Shows short-term rental orders as six tabs, one OrderListFragment per order status. Each
 * fragment receives a status code from "0" to "5" in its arguments. The titles and fragments are
 * built in the same order and fed to a pager adapter, and the TabLayout is linked to that pager.
 * The tab selected at start comes from the "index" intent extra.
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
import com.gallelia.yclc.app.ui.fragment.OrderListFragment;
import com.gallelia.yclc.app.ui.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class Ac_OrderList extends BaseActivity {

    @BindView(R.id.tab_order)
    TabLayout tab_order;
    @BindView(R.id.vp_content)
    NoScrollViewPager viewPager;

    List<TabModel> tabModels = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    public ArrayList<String> mTitles = new ArrayList<>();

    FragmentPageAdapter fragmentPageAdapter;
    OrderListFragment orderListFragment;
    /**
     * The starting tab index. It must be between 0 and 5, because getTabAt returns null outside
     * that range and select() would then throw.
     */
    int mIndex;

    @Override
    public void initView() {
        initTitle("短租订单");
        mIndex = getIntent().getIntExtra("index",0);
        initTab();
    }


    private void initTab() {
        tabModels.add(new TabModel(" 全部 ", "0", false));
        tabModels.add(new TabModel("待付款", "1", false));
        tabModels.add(new TabModel("待取车", "2", false));
        tabModels.add(new TabModel("待还车", "3", false));
        tabModels.add(new TabModel("已还车", "4", false));
        tabModels.add(new TabModel("已完成", "5", false));
        // Fills mTitles and tabFragments in step, so position i in the pager shows the fragment
        // for status i under title i.
        for (int i = 0; i < tabModels.size(); i++) {
            mTitles.add(tabModels.get(i).getName());
            // The field is replaced on each pass and ends up holding the last tab's fragment.
            orderListFragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("orderStatus", tabModels.get(i).getId());
            orderListFragment.setArguments(bundle);
            tabFragments.add(orderListFragment);
        }
        // The pager gets its adapter before setupWithViewPager, because the tabs are created from
        // the adapter's pages and titles.
        initViewPager();
        tab_order.setupWithViewPager(viewPager);//和ViewPager关联
        tab_order.getTabAt(mIndex).select();


    }



    private void initViewPager() {
        fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), tabFragments, mTitles);
        viewPager.setAdapter(fragmentPageAdapter);

    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_order_list;
    }


}

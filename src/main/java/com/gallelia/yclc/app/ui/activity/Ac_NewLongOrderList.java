/*
 * Shows the long-term rental order list as eight ViewPager tabs, each holding a
 * NewLongOrderListFragment for one order status, under a MagicIndicator tab strip whose titles
 * carry count badges. initView builds the pages and count slots, then the tab strip, then the
 * search listeners, and only then asks the presenter for counts. onSuccess copies the counts into
 * countString and rebuilds the titles. Typing in the search box is debounced through mHandler, and
 * when it fires every fragment reloads with the keyword in mKeyWords. fragments, countString and
 * mTitleDataList are parallel lists indexed by tab position.
 */
package com.gallelia.yclc.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.MainFragmentAdapter;
import com.gallelia.yclc.app.model.OrderCountBean;
import com.gallelia.yclc.app.persenter.impl.NewOrderListImpl;
import com.gallelia.yclc.app.ui.fragment.NewLongOrderListFragment;
import com.gallelia.yclc.app.utils.MyBadgePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * 长租订单列表
 */
public class Ac_NewLongOrderList extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    private MainFragmentAdapter fragmentAdapter;
    private NewOrderListImpl presenter;
    /**
     * Pages in tab order; refreshData casts each one to NewLongOrderListFragment, so only that
     * type is added here.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles; getCount reports its size, so it decides how many tabs the strip builds.
     */
    private List<String> mTitleDataList = new ArrayList<String>();
    /**
     * Read once in initView and sent with every count request.
     */
    String memberNo;

    /**
     * Kept so onSuccess can call notifyDataSetChanged, which rebuilds the title views with the new
     * badge text.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;//计数用到的
    /**
     * Empty until the user types; refreshCount and refreshData both read it, so counts and lists
     * use the same keyword.
     */
    public String mKeyWords = "";   //搜索用到的

    @Override
    public int getContentViewId(Bundle savedInstanceStat) {
        return R.layout.ac_neworderlist;
    }

    @Override
    public void initView() {
        initTitle("长租订单");
        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc","memberNo");
        presenter = new NewOrderListImpl(this);
        initViewPager();
        initMagicIndicator();
        initListener();//initMagicIndicator();之后
        // Runs last because onSuccess writes into the countString slots made by initViewPager and
        // notifies the adapter made by initMagicIndicator.
        refreshCount();
    }

    public void refreshCount()
    {
        // 10001 is the request code onSuccess checks to recognise the count reply; counts are
        // filtered by the current keyword and member number.
        presenter.getCount(10001,mKeyWords,memberNo);
    }

    private void initListener() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.showSoftInput(Ac_NewLongOrderList.this);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit drops any pending refresh and schedules a new one 1000 ms later, so
                // typing "ab" quickly gives a single refresh one second after the "b".
                mKeyWords = editable.toString().trim();//获取文本框中的文本
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(0,1000);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The search key skips the delay: the pending message is cleared first so the
                // refresh runs once, immediately.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    KeyboardUtils.hideSoftInput(Ac_NewLongOrderList.this);
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessage(0);
                }
                // Returning false leaves the event unconsumed, so the editor's default action
                // handling still runs.
                return false;
            }
        });

    }

    /**
     * Built while the activity is constructed on the main thread, so it uses that looper and
     * refreshData runs on the UI thread; what 0 is the only message it acts on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0:
                    refreshData();
                    break;
            }
        }
    };
    /**
     * Passes the current keyword to all eight pages; the tab badge counts are not requested again
     * here.
     */
    private void refreshData()//刷新页面
    {
        if (null != fragments) {
            for (Fragment fragment : fragments) {
                ((NewLongOrderListFragment)fragment).refresh(mKeyWords);
            }
        }
    }

    @Override
    public void onSuccess(BaseModel model, int requestcode) {
        // Only the count reply is handled; replies with any other request code are ignored.
        if (requestcode == 10001)//计数返回结果
        {
            OrderCountBean bean = (OrderCountBean) model.getData();

            // Slot i feeds the badge of tab i; when data is null the previous counts stay, and the
            // titles are still rebuilt below.
            if (null != bean){
                // set needs the eight slots created in initViewPager; it replaces a value and
                // never grows the list.
                countString.set(0,String.valueOf(bean.qbNum));
                countString.set(1,String.valueOf(bean.tdNum));//提单
                countString.set(2,String.valueOf(bean.ycNum));//用车
                countString.set(3,String.valueOf(bean.hcNum));//换车
                countString.set(4,String.valueOf(bean.tcNum));//还车
                countString.set(5,String.valueOf(bean.qxNum));//取消
                countString.set(6,String.valueOf(bean.byNum));//备用车
                countString.set(7,String.valueOf(bean.wcNum));//完成
            }
            if (null != commonNavigatorAdapter)
                commonNavigatorAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 添加fragment到viewPager
     */
    private void initViewPager() {
        // 初始化Fragment
        fragments.clear();
        // The createFrag argument equals the tab position for tab 0, and position plus one for
        // tabs 1 to 7, so no tab passes 1.
        fragments.add(NewLongOrderListFragment.createFrag(0));  //全部
        fragments.add(NewLongOrderListFragment.createFrag(2));  //提单中
        fragments.add(NewLongOrderListFragment.createFrag(3));  //用车中
        fragments.add(NewLongOrderListFragment.createFrag(4));  //换车审核中
        fragments.add(NewLongOrderListFragment.createFrag(5));  //还车审核中
        fragments.add(NewLongOrderListFragment.createFrag(6));  //已取消
        fragments.add(NewLongOrderListFragment.createFrag(7));  //备用车使用中
        fragments.add(NewLongOrderListFragment.createFrag(8));  //已完成

        //初始化计数
        countString.clear();
        // Eight "0" entries so every badge shows 0 before the reply and onSuccess has slots to
        // replace.
        countString.add(0,String.valueOf(0));//全部
        countString.add(1,String.valueOf(0));//提单中
        countString.add(2,String.valueOf(0));//用车中
        countString.add(3,String.valueOf(0));//换车审核中
        countString.add(4,String.valueOf(0));//还车审核中
        countString.add(5,String.valueOf(0));//已取消
        countString.add(6,String.valueOf(0));//备用车使用中
        countString.add(7,String.valueOf(0));//已完成

        // A limit of 8 covers all seven neighbouring pages, so no fragment is destroyed while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(8);
        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), fragments, null);
        mViewPager.setAdapter(fragmentAdapter);
    }


    /**
     * 初始化标签栏
     */
    private void initMagicIndicator(){
        mTitleDataList.clear();
        mTitleDataList.add("全部");
        mTitleDataList.add("提单中");
        mTitleDataList.add("用车中");
        mTitleDataList.add("换车审核中");
        mTitleDataList.add("还车审核中");
        mTitleDataList.add("已取消");
        mTitleDataList.add("备用车使用中");
        mTitleDataList.add("已完成");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        //设置tab是否平均分布
        commonNavigator.setAdjustMode(false);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a badge wrapper around a colour-transition text view; the badge
                // text is read from countString when the view is built, which is why new counts
                // need notifyDataSetChanged.
                MyBadgePagerTitleView badgePagerTitleView = new MyBadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.gray_a7));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.green));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects its page; the binding at the end of this method
                        // moves the strip to match.
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                TextView textView = new TextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setText(countString.get(index));
                textView.setGravity(Gravity.CENTER);
                badgePagerTitleView.setBadgeView(textView);

                badgePagerTitleView.setmNormalColor(getResources().getColor(R.color.gray_a7));
                badgePagerTitleView.setmSelectedColor(getResources().getColor(R.color.green));

                // The badge is shifted left of the title centre by 10 dp by default; a count of
                // "1234" (length 4) moves it 15 dp and "12345" moves it 18 dp, while other lengths
                // keep 10 dp.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CENTER_X, -UIUtil.dip2px(context, 10)));
                if (countString.get(index).length() == 4)
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CENTER_X, -UIUtil.dip2px(context, 15)));
                if (countString.get(index).length() == 5)//超过9999的数字
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CENTER_X, -UIUtil.dip2px(context, 18)));
                // Places the badge 1 dp below the bottom of the title content.
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_BOTTOM, UIUtil.dip2px(context, 1)));
                // Keeps the badge visible when its tab is selected.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.green));
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Links strip and pager so swiping pages moves the indicator line and the highlighted
        // title.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
    /**
     * Declared last but still initialised with the other fields when the activity is constructed,
     * so it exists before initViewPager fills it.
     */
    private List<String> countString = new ArrayList<String>();//标签页的计数
}

/*
 * Shows a price breakdown for the CarModelListBean passed as the serializable "data" extra. The
 * bean's beforeDiscountList fills rvFee and its afterDiscountList fills rvDiscount. Each list gets
 * its own MoreInfoAdapter, which draws item_moreinfo_fee rows in a vertical LinearLayoutManager.
 * The screen title is a fixed string.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.MoreInfoAdapter;
import com.gallelia.yclc.app.model.CarModelListBean;

/**价格明细界面*/
public class MoreFeeInfoActivity extends BaseActivity {

    @BindView(R.id.rv_discount)
    RecyclerView rvDiscount;
    @BindView(R.id.rv_fee)
    RecyclerView rvFee;

    private CarModelListBean carModelListBean;

    @Override
    public void initView() {
        initTitle("价格明细");
        // The "data" extra must hold a CarModelListBean. If the extra is missing, the bean is null
        // and the list reads below throw NullPointerException.
        carModelListBean= (CarModelListBean) getIntent().getSerializableExtra("data");
        MoreInfoAdapter moreInfoAdapter=new MoreInfoAdapter(this,carModelListBean.beforeDiscountList,R.layout.item_moreinfo_fee);
        rvFee.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvFee.addItemDecoration(new RecyclerView.ItemDecoration() {});
        rvFee.setAdapter(moreInfoAdapter);
        moreInfoAdapter.notifyDataSetChanged();

        // The second adapter uses the same row layout but the after-discount list, so the two
        // lists keep separate data.
        MoreInfoAdapter moreInfoAdapter2=new MoreInfoAdapter(this,carModelListBean.afterDiscountList,R.layout.item_moreinfo_fee);
        rvDiscount.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvDiscount.addItemDecoration(new RecyclerView.ItemDecoration() {});
        rvDiscount.setAdapter(moreInfoAdapter2);
        moreInfoAdapter2.notifyDataSetChanged();
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_morefeeinfo;
    }


}

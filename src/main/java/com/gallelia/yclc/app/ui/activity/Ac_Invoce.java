/*
 * Lists the member's invoices in pages and lets the user tick trips to invoice, keeping a running
 * count and total before moving on to Ac_Invoce_Submit. mPageNo and isRefresh pick the page and
 * whether it replaces or extends invoiceModels, and onRestart reloads page 1 each time the screen
 * comes back. Check flags live on the InvoiceModel items. Every change, from a row or from the
 * select-all control, ends in changeMoney, which rebuilds price, orderNos, the summary text and
 * the next button's state from those flags.
 */
package com.gallelia.yclc.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.InvoiceAdapter;
import com.gallelia.yclc.app.listener.CustomOrderChangeItemClick;
import com.gallelia.yclc.app.model.InvoiceModel;
import com.gallelia.yclc.app.persenter.impl.InvocePresenterImpl;
import com.gallelia.yclc.app.utils.DoubleUtils;
import com.gallelia.yclc.app.utils.ECCalculateUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 发票
 */
public class Ac_Invoce extends BaseActivity {

    @BindView(R.id.rcy_invoice)
    RecyclerView rcy_invoice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.bt_next)
    Button bt_next;
    @BindView(R.id.cbx_all)
    CheckBox cbx_all;
    @BindView(R.id.ly_all)
    LinearLayout ly_all;

    InvoiceAdapter invoiceAdapter;
    InvocePresenterImpl invocePresenter;
    List<InvoiceModel> invoiceModels = new ArrayList<>();
    String memberNo;
    int mPageNo = 1;
    boolean isRefresh=true;//是否刷新

    public final static int TAG_LST_INVOICE = 10001;//我的发票列表

    /**
     * Takes the checked count as %1$d and the total as %2$.02f with two decimals; for 3 trips
     * worth 45.5 it shows 3 and 45.50.
     */
    private final static String FMT_HTML = "<font color=\"#63BC3D\">%1$d</font><font color=\"#ABABAD\">个行程共</font><<font color=\"#63BC3D\">%2$.02f</font><font color=\"#ABABAD\">元（满200包邮）</font>";
    private Double price = 0.0D;
    /**
     * A set, so an order number is kept once even if two rows share it; its order is not kept when
     * passed on.
     */
    private Set<String> orderNos = new HashSet<>();//所选订单编号

    View.OnClickListener cbx_allClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The checkbox toggles itself before onClick, so only a tap on the surrounding ly_all
            // row flips it here; toggling on both paths would undo the checkbox tap.
            if (v.getId() != R.id.cbx_all)
                cbx_all.toggle();
            check_all(cbx_all.isChecked());
        }
    };

    CustomOrderChangeItemClick changeItemClick = new CustomOrderChangeItemClick() {
        @Override
        public void onClick(int position, boolean isChecke) {
            // "select all" stays checked only if every item is checked
            for (InvoiceModel item : invoiceModels) {
                isChecke &= item.isChecked();
            }
            if (isChecke) {
                cbx_all.setChecked(isChecke);
            } else {
                cbx_all.setChecked(false);
            }

            // Recomputes the total even when one row changed, since price and orderNos are rebuilt
            // from scratch each time.
            changeMoney();
        }
    };

    //下一步
    @OnClick(R.id.bt_next)
    public void next() {
        Intent intent = new Intent(mContext, Ac_Invoce_Submit.class);
        // price is sent as its Double text, e.g. "45.5", and orderNos as an ArrayList copy of the
        // set.
        intent.putExtra("price", price.toString());
        intent.putStringArrayListExtra("orderNos", new ArrayList<String>(orderNos));//intent传递集合
        // Request code 10086 is matched in onActivityResult, which closes this screen when the
        // submit screen reports success.
        startActivityForResult(intent, 10086);
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_invoice;
    }

    @Override
    public void initView() {
        initTitle("我的发票");

        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");

        invocePresenter = new InvocePresenterImpl(this);
        invoiceAdapter = new InvoiceAdapter(mContext, invoiceModels, R.layout.item_invoice, changeItemClick);
        rcy_invoice.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_invoice.setAdapter(invoiceAdapter);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            mPageNo = 1;
            mRefreshLayout.setEnableLoadMore(true);
            getData();
        });


        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            mPageNo++;
            getData();
        });

        cbx_all.setOnClickListener(cbx_allClickListener);
        ly_all.setOnClickListener(cbx_allClickListener);

        // The next button stays inert until changeMoney finds a positive total.
        bt_next.setClickable(false);
        bt_next.setFocusable(false);


        showProgressDialog();
        getData();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads page 1 without a progress dialog, repeating the
        // refresh listener's steps.
        isRefresh=true;
        mPageNo = 1;
        mRefreshLayout.setEnableLoadMore(true);
        getData();
    }

    public void getData() {
        invocePresenter.queryMemberInvoceData(TAG_LST_INVOICE, memberNo, String.valueOf(mPageNo));
    }

    @Override
    public void onSuccess(BaseListModel result, int tag) {
        super.onSuccess(result, tag);
        closeProgressDialog();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();

        switch (tag) {
            case TAG_LST_INVOICE:
                tv_empty.setVisibility(View.GONE);
                if (isRefresh) {
                    invoiceModels.clear();
                    if (result.getData() != null) invoiceModels.addAll(result.getData());
                    // The rows come unchecked, so the choice made on the old ones is dropped.
                    cbx_all.setChecked(false);
                    // When something was selected before, this recomputes price, orderNos and the
                    // button from the new rows; with nothing selected they already hold zero and
                    // empty.
                    if (!orderNos.isEmpty()) changeMoney();
                    if (invoiceModels.size()<10)
                        mRefreshLayout.setEnableLoadMore(false);
                } else {
                    if (result.getData() != null) invoiceModels.addAll(result.getData());
                    if (result.getData() == null || result.getData().size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
                invoiceAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onError(int errorCode, String msg, int requestCode) {
        super.onError(errorCode, msg, requestCode);
        closeProgressDialog();
        showToast(msg);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // The empty hint shows only for error code 3 on page 1; a failed load-more steps mPageNo
        // back so the next pull asks for the same page.
        if (errorCode == 3 && mPageNo == 1)
            tv_empty.setVisibility(View.VISIBLE);
        if (!isRefresh) mPageNo--;
    }

    // 全选取消全选
    private void check_all(boolean isCheck) {
        // Sets the flag on every loaded row, including rows not on screen, then redraws and
        // recomputes the total.
        for (InvoiceModel model : invoiceModels) {
            model.setChecked(isCheck);
        }
        invoiceAdapter.notifyDataSetChanged();
        changeMoney();
    }

    // 修改金额
    private void changeMoney() {

        price = 0.0;
        orderNos.clear();
        int count = 0;
        for (InvoiceModel model : invoiceModels) {
            if (model.isChecked()) {
                // An empty payable amount counts as 0; other text is parsed with Double.valueOf
                // and summed with DoubleUtils.add, so "20" and "25.5" give 45.5.
                price = DoubleUtils.add(price, TextUtils.isEmpty(model.getPayableAmount()) ? 0.0 : Double.valueOf(model.getPayableAmount()));
                count++;
                orderNos.add(model.getOrderNo());
            }
        }

        // The button is enabled only for a positive total, so ticking only zero-amount trips
        // leaves it grey and unclickable.
        if (ECCalculateUtils.compareTo(price, 0.0) > 0) {
            bt_next.setClickable(true);
            bt_next.setFocusable(true);
            bt_next.setBackgroundResource(R.drawable.shape_rect_green_63);
            bt_next.setTextColor(Color.WHITE);
        } else {
            bt_next.setClickable(false);
            bt_next.setFocusable(false);
            bt_next.setBackgroundResource(R.drawable.shape_rect_gray_dd);
            bt_next.setTextColor(0xffababad);
        }


        // The total is formatted by ECCalculateUtils.formatMoney and parsed back into a Double
        // before the %.02f format is applied.
        tv_content.setText(Html.fromHtml(String.format(FMT_HTML, count, Double.valueOf(ECCalculateUtils.formatMoney(price)))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful submit closes this screen; any other result leaves it open.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            finish();
        }
    }

}

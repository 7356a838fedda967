/*
 * Binds long-term rental order rows: each NewOrderListBean fills its text fields, with "--" when a
 * value is empty, plus a status label and an optional description. Each row also gets a nested
 * three-column grid of action buttons built from its own buttonList. Row taps and confirmed
 * cancels go to the CustomOnClick passed in, as ("item", position) and ("cancel", position). The
 * detail and pay buttons start their activities directly with the order number. A new button
 * adapter is built on every bind, so the buttons always come from the bean being shown.
 */
package com.gallelia.yclc.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.dialog.CustomDialog;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.NewOrderListBean;
import com.gallelia.yclc.app.ui.activity.Ac_OrderPay;
import com.gallelia.yclc.app.ui.activity.NewOrderDetailActivity;
import com.gallelia.yclc.app.utils.DataUtils;
import com.gallelia.yclc.app.utils.RtlGridLayoutManager;
import com.gallelia.yclc.app.utils.SpaceItemDecoration;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class NewLongOrderAdapter extends QuickRecyclerAdapter<NewOrderListBean> {
    /**
     * Receives the row-level events. It must be non-null, since the row click and the cancel
     * confirmation call it without a check.
     */
    CustomOnClick customOnItemClick;
    public final static DateFormat sSimpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    public NewLongOrderAdapter(Context context, List<NewOrderListBean> list, int layoutId, CustomOnClick customOnItemClick) {
        super(context, list, layoutId);
        this.customOnItemClick = customOnItemClick;
    }

    @Override
    public void convert(ViewHolder holder, final NewOrderListBean bean, final int position) {
        holder.setText(R.id.tv_orderNo, TextUtils.isEmpty(bean.longOrderNo) ? "--" : bean.longOrderNo);
        // tenancyTerm is concatenated as it is, so a term of 12 shows as 12 followed by the period
        // suffix.
        holder.setText(R.id.tv_tenancy, bean.tenancyTerm + "期");
        // Statuses 1 to 8 each get a fixed label. Any other value, such as 0, shows "--".
        holder.setText(R.id.tv_orderstate, 1 == bean.longOrderStatus ? "预约订单" : (2 == bean.longOrderStatus ? "提单中" : (3 == bean.longOrderStatus ? "用车中" :
                (4 == bean.longOrderStatus ? "换车审核中" : (5 == bean.longOrderStatus ? "还车审核中" : (6 == bean.longOrderStatus ? "已取消" : (7 == bean.longOrderStatus ? "备用车使用中" : (8 == bean.longOrderStatus ? "已完成" : "--"))))))));
        holder.setText(R.id.tv_renttype, TextUtils.isEmpty(bean.leaseType) ? "--" : bean.leaseType);
        holder.setText(R.id.tv_customename, TextUtils.isEmpty(bean.memberName) ? "--" : bean.memberName);
        holder.setText(R.id.tv_phone, TextUtils.isEmpty(bean.memberPhone) ? "--" : bean.memberPhone);
        holder.setText(R.id.tv_taketime, TextUtils.isEmpty(bean.startTime) ? "--" : bean.startTime);
        holder.setText(R.id.tv_city, TextUtils.isEmpty(bean.cityName) ? "--" : bean.cityName);
        holder.setText(R.id.tv_shop, TextUtils.isEmpty(bean.storeName) ? "--" : bean.storeName);
        holder.setText(R.id.tv_brand, TextUtils.isEmpty(bean.carInfo) ? "--" : bean.carInfo);
        // The description view is hidden when empty so it takes no space. The text is still set
        // afterwards, so a recycled row never keeps an earlier order's description.
        if (TextUtils.isEmpty(bean.describe)) {
            holder.getView(R.id.tv_approveContent).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_approveContent).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_approveContent, bean.describe);
        // The listener is re-set on every bind and checks the number at tap time, so a row with an
        // empty phone ignores the tap instead of dialing.
        holder.getView(R.id.tv_phone).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(bean.memberPhone)) {
                DataUtils.showPhoneCall(bean.memberPhone, mContext);
            }
        });
        // The position is the one captured at bind time, so the listener depends on rows being
        // rebound after inserts or removals.
        holder.getView(R.id.ll_content).setOnClickListener(v -> customOnItemClick.onClick("item", position));
        RecyclerView view = (RecyclerView) holder.getView(R.id.rv_btns);
        // Each entry's key selects the action in the switch below.
        final List<NewOrderListBean.ButtonList> buttonList = bean.buttonList;
        FragmentOrderBtnAdapter adapter = new FragmentOrderBtnAdapter(mContext, buttonList, R.layout.item_orderchild_btn, new CustomOnClick() {
            // Kept in a field so the dialog's own close callback can reach it and dismiss it.
            private CustomDialog customDialog;

            @Override
            public void onClick(String itemNo, int index) {
                // Keys other than 1, 2 and 3 match no case and do nothing.
                switch (buttonList.get(index).key) {
                    case 1:
                        // The detail screen gets the number under "orderno", while the pay screen
                        // below uses "orderNo". The two extras differ in case, so each must stay
                        // as written.
                        Intent intent = new Intent(mContext, NewOrderDetailActivity.class);
                        intent.putExtra("orderno", bean.longOrderNo);
                        mContext.startActivity(intent);
                        break;
                    case 2:
                        // Pay is started with type 5 and with amountPaid as the price, alongside
                        // the order number.
                        Intent intent1 = new Intent(mContext, Ac_OrderPay.class);
                        intent1.putExtra("orderNo", bean.longOrderNo);
                        intent1.putExtra("type",5);
                        intent1.putExtra("price", bean.amountPaid);
                        mContext.startActivity(intent1);
                        break;
                    case 3:
                        // Confirming reports "cancel" for this row to the outer listener. Either
                        // answer dismisses the dialog.
                        customDialog = new CustomDialog(mContext, R.style.custom_prompt_dialog, "您确定要取消订单吗？", "提示", "取消", "确定", new CustomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                customDialog.dismiss();
                                if (confirm) {
                                    customOnItemClick.onClick("cancel", position);
                                }
                            }
                        });
                        customDialog.show();
                        break;
                }
            }
        });
        // Three columns through RtlGridLayoutManager, with zero spacing from the decoration, which
        // is given the same span count of 3.
        view.setLayoutManager(new RtlGridLayoutManager(mContext, 3));
        view.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(0), SizeUtils.dp2px(0), 3));
        view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}

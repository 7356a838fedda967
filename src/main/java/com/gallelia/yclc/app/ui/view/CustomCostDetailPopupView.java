/*
 * Shows a centered popup with an order's fee breakdown: the base fee list with the order total, an
 * optional renewal section and an optional refund section. onCreate looks up the views and gives
 * both lists vertical linear layouts. doAfterShow then fills them from the OrderModel passed to
 * the two-argument constructor, so that model must be set before the popup is shown. Tapping the
 * close icon dismisses the popup.
 */
package com.gallelia.yclc.app.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.adapter.OrderPriceAdapter;
import com.gallelia.yclc.app.model.OrderModel;

/**
 * 费用明细弹框：订单费用、续租费用及退款信息
 */
public class CustomCostDetailPopupView extends CenterPopupView implements View.OnClickListener {

    private Context mContext;
    private ImageView img_close;


    private OrderModel orderModel;

    private LinearLayout ll_renew;
    private RecyclerView rcy_renew_price;
    private TextView tv_forRenewalCost;

    private LinearLayout ll_return;
    private TextView tv_refundStatus;
    private TextView tv_returnAmount;

    private RecyclerView rcy_price;
    private OrderPriceAdapter orderPriceAdapter;
    private OrderPriceAdapter orderRenewPriceAdapter;

    private TextView tv_orderAmount;

    public CustomCostDetailPopupView(@NonNull Context context) {
        super(context);
    }

    public CustomCostDetailPopupView(@NonNull Context context, OrderModel orderModel) {
        super(context);
        this.mContext = context;
        this.orderModel = orderModel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * Runs from onCreate after the layout from getImplLayoutId is inflated, so findViewById
     * resolves here; the layout managers must be set before doAfterShow attaches the adapters.
     */
    private void initView() {
        rcy_price = (RecyclerView) findViewById(R.id.rcy_price);
        rcy_renew_price = (RecyclerView) findViewById(R.id.rcy_renew_price);

        tv_forRenewalCost = (TextView) findViewById(R.id.tv_forRenewalCost);
        tv_orderAmount = (TextView) findViewById(R.id.tv_orderAmount);
        ll_renew = (LinearLayout) findViewById(R.id.ll_renew);

        tv_refundStatus = (TextView) findViewById(R.id.tv_refundStatus);
        tv_returnAmount = (TextView) findViewById(R.id.tv_returnAmount);
        ll_return = (LinearLayout) findViewById(R.id.ll_return);

        rcy_price.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_renew_price.setLayoutManager(new LinearLayoutManager(mContext));

        img_close = (ImageView) findViewById(R.id.img_close);
        img_close.setOnClickListener(this);
    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        // The adapters are built here, after the popup is shown, not in onCreate; the lease value
        // is turned into a string by concatenation and passed with the discount to drive the row
        // display.
        orderPriceAdapter = new OrderPriceAdapter(mContext, orderModel.getFeeList(), R.layout.item_order_change,
                orderModel.getLease()+"",orderModel.getDiscount(), null);
        rcy_price.setAdapter(orderPriceAdapter);
        tv_orderAmount.setText("¥"+orderModel.getOrderAmount());
        // The renewal section appears only when the renewal list is non-null and non-empty; an
        // empty list hides ll_renew and leaves its adapter and cost text unset.
        if (orderModel.getForRenewalList()!=null&&orderModel.getForRenewalList().size()>0){
            ll_renew.setVisibility(View.VISIBLE);
            orderRenewPriceAdapter = new OrderPriceAdapter(mContext, orderModel.getForRenewalList(), R.layout.item_order_change,
                    orderModel.getForRenewalDay()+"",orderModel.getDiscount(), null);
            rcy_renew_price.setAdapter(orderRenewPriceAdapter);
            tv_forRenewalCost.setText("¥"+orderModel.getForRenewalCost());

        }else{
            ll_renew.setVisibility(View.GONE);
        }

        // Order status 8 or 9 shows the refund block with the returned amount; any other status
        // hides it.
        if (orderModel.getOrderStatus() == 8||orderModel.getOrderStatus() == 9){
            ll_return.setVisibility(View.VISIBLE);
            tv_returnAmount.setText("¥"+orderModel.getReturnAmount());
            // Refund status 1 shows the refunded label; any other value, including 0, shows the
            // refund-in-progress label.
            tv_refundStatus.setText(orderModel.getRefundStatus()==1?"已退款":"退款中");
        }else{
            ll_return.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so any other id does nothing.
        if (v.getId() == R.id.img_close) {
            dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.cost_detail_dialog;
    }
}

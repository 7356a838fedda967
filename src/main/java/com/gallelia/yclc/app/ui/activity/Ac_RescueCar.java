/*
 * Lists the member's rescue orders and offers three actions: a one-tap rescue button, a call to
 * the stored commissioner number, and a help page. initView builds the empty list and adapter,
 * then asks RescueCarPresenterImpl for the orders. onSuccess puts the data into the adapter;
 * onError with code 3 shows the empty view instead. The rescue button first asks for an ongoing
 * order and opens Ac_ButtonRescue only if that call succeeds. A RescueSuccess EventBus message
 * reloads the list.
 */
package com.gallelia.yclc.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseListModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.RescueCarAdapter;
import com.gallelia.yclc.app.listener.CustomOnItemClick;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.model.RescueCarOrderModel;
import com.gallelia.yclc.app.persenter.impl.RescueCarPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Ac_RescueCar extends BaseActivity {

    @BindView(R.id.tv_callCommissioner)
    TextView tv_callCommissioner;

    @BindView(R.id.rcy_car)
    RecyclerView rcy_car;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * The request codes tell apart the two presenter calls that share onSuccess and onError.
     */
    private static final int GET_RESCUE_LIST = 100001;

    //请求救援车订单信息
    private static final int GET_ONGOING_ORDER = 100002;


    RescueCarPresenterImpl rescueCarPresenter;
    RescueCarAdapter rescueCarAdapter;
    List<RescueCarOrderModel> rescueCarOrderList = new ArrayList<>();

    /**
     * Reads rescueCarOrderList when the tap happens, so after a reload it uses the list last
     * stored by onSuccess, and passes that row's rescueNo to the details screen.
     */
    CustomOnItemClick customOnItemClick = new CustomOnItemClick() {
        @Override
        public void onClick(View view, int position) {
            mIntent = new Intent(mContext, Ac_RescueCarDetails.class);
            mIntent.putExtra("rescueNo",
                    rescueCarOrderList.get(position).getRescueNo());
            startActivity(mIntent);
        }
    };

    /**
     * Read when the activity object is built, before initView; the value fills both the call label
     * and the dial dialog.
     */
    String callCommissioner = SharedPreferencesUtil.getString("com.gallelia.yclc",
            "callCommissioner");

    String memberNo;
    Intent mIntent;


    @OnClick({R.id.img_button_rescue,
            R.id.tv_callCommissioner,
            R.id.img_button_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_button_rescue:
                // The progress dialog stays open until onSuccess or onError handles the
                // GET_ONGOING_ORDER reply.
                showProgressDialog();
                rescueCarPresenter.getOngoingOrder(GET_ONGOING_ORDER, memberNo, "1");
                break;
            case R.id.tv_callCommissioner:
                // Asks for confirmation first; only the confirm action builds the tel: URI from
                // callCommissioner and opens the dialer.
                new QMUIDialog.MessageDialogBuilder(mContext)
                        .setTitle("拨打电话")
                        .setMessage(callCommissioner)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog,
                                                int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", (dialog, index) ->
                        {
                            dialog.dismiss();
                            mIntent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:"
                                    + callCommissioner);
                            mIntent.setData(data);
                            // ACTION_DIAL only opens the dialer with the number filled in; if no
                            // app can handle it, the ActivityNotFoundException is turned into a
                            // toast.
                            try {
                                startActivity(mIntent);
                            } catch (ActivityNotFoundException e) {
                                showToast("该设备无通话功能");
                            }
                        })
                        .show();
                break;
            case R.id.img_button_question:
                // Opens the fixed help page in Ac_WebView, passing a title for the screen.
                Intent intent = new Intent(mContext,
                        Ac_WebView.class);
                intent.putExtra("url", "https://mp.weixin.qq.com/s/Hhc6sWRb5axqzmPjz49SHg");
                intent.putExtra("title", "常见故障");
                startActivity(intent);
                break;


        }
    }

    @Override
    public void initView() {
        initTitle("车辆救援");
        EventBus.getDefault().register(this);
        // initData runs before the first request, so the adapter exists before any reply can
        // arrive.
        initData();
        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        rescueCarPresenter = new RescueCarPresenterImpl(this);
        rescueCarPresenter.getRescueList(GET_RESCUE_LIST, memberNo);
    }

    public void initData() {
        tv_callCommissioner.setText(callCommissioner);
        rcy_car.setLayoutManager(new LinearLayoutManager(mContext));
        rescueCarAdapter = new RescueCarAdapter(mContext, rescueCarOrderList, customOnItemClick);
        rcy_car.setAdapter(rescueCarAdapter);
    }


    /**
     * When a RescueSuccess message arrives, reloads the list behind a progress dialog; other
     * messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccessEvent(MessageEvent message) {
        if (message.getMessage().equals("RescueSuccess")) {
            showProgressDialog();
            rescueCarPresenter.getRescueList(GET_RESCUE_LIST, memberNo);
        }
    }

    @Override
    public void onSuccess(BaseListModel model, int requestCode) {
        // Every reply closes the progress dialog first, whichever request it answers.
        closeProgressDialog();
        switch (requestCode) {
            case GET_RESCUE_LIST:
                // The field is replaced as well as the adapter data, so row taps read the new
                // list.
                rescueCarOrderList = model.getData();
                // Hides the empty view in case an earlier code 3 error had shown it.
                tv_empty.setVisibility(View.GONE);
                rcy_car.setVisibility(View.VISIBLE);
                rescueCarAdapter.setListData(rescueCarOrderList);
                break;
            case GET_ONGOING_ORDER:
                // A successful ongoing-order reply only opens Ac_ButtonRescue; its payload is not
                // read.
                startActivity(new Intent(mContext, Ac_ButtonRescue.class));
                break;
        }


    }

    @Override
    public void onError(int errCode, String message, int requestCode) {
        closeProgressDialog();
        // The base class handling runs after the dialog is closed; the cases below add handling
        // for each request.
        super.onError(errCode, message, requestCode);
        switch (requestCode) {
            case GET_RESCUE_LIST:
                // Only code 3 swaps in the empty view; other codes leave the list as it was.
                if (errCode == 3) {
                    tv_empty.setVisibility(View.VISIBLE);
                    rcy_car.setVisibility(View.GONE);
                }
                break;
            case GET_ONGOING_ORDER:
                closeProgressDialog();
                // Code 3 gets a fixed toast saying there is no vehicle to rescue; other codes show
                // the server message.
                if (errCode == 3) {
                    showToast("暂无需要救援得车辆！");
                } else {
                    showToast(message);
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {

        return R.layout.ac_rescue_car;
    }
}

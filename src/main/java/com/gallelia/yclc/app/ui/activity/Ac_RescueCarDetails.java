/*
 * Shows one rescue order. initView reads the rescue number from the launching intent and asks
 * RescueCarPresenterImpl for the order under GET_RESCUE_DETAILS, and onSuccess fills the views
 * from the returned RescueCarOrderModel. rescueApplyStatus chooses the layout: a finished view
 * with comment status and times, or an in-progress view for statuses 1 and 2. rescueStatus chooses
 * the status label and the time captions. Clicks open the evaluation screen for a result, dial the
 * rescue head, or show the shop on a map. An OK evaluation result or a RESCUE_COMMENT reply
 * fetches the details again.
 */
package com.gallelia.yclc.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.model.RescueCarOrderModel;
import com.gallelia.yclc.app.model.ShopModel;
import com.gallelia.yclc.app.persenter.impl.RescueCarPresenterImpl;

/**
 * 救援车详情
 */
public class Ac_RescueCarDetails extends BaseActivity {

    /**
     * Request codes passed to the presenter and returned to onSuccess, which switches on them, so
     * the two values must stay distinct.
     */
    private static final int GET_RESCUE_DETAILS = 100001;
    private static final int RESCUE_COMMENT = 100002;
    @BindView(R.id.btn_evaluation)
    Button btn_evaluation;
    @BindView(R.id.tv_carPlateNo)
    TextView tv_carPlateNo;
    @BindView(R.id.tv_carPlateNo_left)
    TextView tv_carPlateNo_left;
    @BindView(R.id.tv_commentStatus)
    TextView tv_commentStatus;
    @BindView(R.id.tv_rescueNo)
    TextView tv_rescueNo;
    @BindView(R.id.tv_carAddress)
    TextView tv_carAddress;
    @BindView(R.id.tv_rescueStatus)
    TextView tv_rescueStatus;
    @BindView(R.id.tv_rescueHead)
    TextView tv_rescueHead;
    @BindView(R.id.tv_star_time_name)
    TextView tv_star_time_name;
    @BindView(R.id.tv_star_time)
    TextView tv_star_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.rel_end_time)
    RelativeLayout rel_end_time;
    @BindView(R.id.ly_rescueHead)
    RelativeLayout ly_rescueHead;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.rel_shop)
    RelativeLayout rel_shop;

    RescueCarPresenterImpl rescueCarPresenter;
    /**
     * Last loaded order. It stays null until the first GET_RESCUE_DETAILS reply, and the dial
     * click reads the phone number from it.
     */
    RescueCarOrderModel rescueCarOrderModel;
    /**
     * Read once in initView, then reused for every reload and passed to the evaluation screen.
     */
    String rescueNo;
    /**
     * Shop taken from the order. When it is null, rel_shop is hidden, so its map click cannot be
     * reached.
     */
    ShopModel shopModel;

    @Override
    public int getContentViewId(Bundle savedInstanceState){
        return R.layout.ac_rescue_car_details;
    }

    @Override
    public void initView() {
        initTitle( "救援详情");
        // Taken from the "rescueNo" extra. It is null when the caller left the extra out, and that
        // null is passed on to the presenter as is.
        rescueNo=getIntent().getStringExtra("rescueNo");
        rescueCarPresenter=new RescueCarPresenterImpl(this);
        // The reply is handled in onSuccess under GET_RESCUE_DETAILS. Until it arrives, the views
        // keep their layout defaults.
        rescueCarPresenter.getOngoingRescue(GET_RESCUE_DETAILS,rescueNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // 10011 matches the request code goEvaluation uses to start the evaluation screen. On
        // RESULT_OK the details are fetched again, so the comment status and the button show the
        // new evaluation.
        if (resultCode==RESULT_OK&&requestCode==10011){
            rescueCarPresenter.getOngoingRescue(GET_RESCUE_DETAILS,rescueNo);
        }

    }

    @Override
    public void onSuccess(BaseModel model, int requestCode){
        switch (requestCode){
            case GET_RESCUE_DETAILS:
                // The cast assumes the data returned under this request code is a
                // RescueCarOrderModel.
                rescueCarOrderModel= (RescueCarOrderModel) model.getData();
                // The plate is split into its first two characters and the rest. For example, a
                // 7-character plate puts 2 characters in the left view and 5 in the right one.
                tv_carPlateNo_left.setText(rescueCarOrderModel.getCarPlateNo().substring(0,2));
                tv_carPlateNo.setText(rescueCarOrderModel.getCarPlateNo().substring(2));
                // Hidden on every reload. Only apply status 3 with comment status 1 shows it
                // again, so an order that has been evaluated loses the button after the reload.
                btn_evaluation.setVisibility(View.GONE);
                shopModel = rescueCarOrderModel.getRpbe();
                if (shopModel != null) {
                    rel_shop.setVisibility(View.VISIBLE);
                    tv_shop_name.setText(shopModel.getStoreName());
                } else {
                    rel_shop.setVisibility(View.GONE);
                }
                // Apply status 3 is the finished branch: it shows the comment state and, for
                // rescue status 3 or 4, both the start and end times. Any other apply status goes
                // to the else branch.
                if (rescueCarOrderModel.getRescueApplyStatus()==3){
                    switch (rescueCarOrderModel.getCommentStatus()){
                        case 1:
                            tv_commentStatus.setText("待评价");
                            btn_evaluation.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            tv_commentStatus.setText("已评价");
                            break;
                        default:
                            break;
                    }
                    if (rescueCarOrderModel.getRescueStatus()==3||rescueCarOrderModel.getRescueStatus()==4){//已到达或已完成
                        tv_msg.setVisibility(View.GONE);
                        rel_end_time.setVisibility(View.VISIBLE);
                        tv_star_time_name.setText("救援到达时间");
                        tv_star_time.setText(rescueCarOrderModel.getStartTime());
                        tv_end_time.setText(rescueCarOrderModel.getEndTime());
                    }
                }else {
                    // The phone message is prepared here but stays hidden unless apply status 2
                    // together with rescue status 2 makes it visible below.
                    tv_msg.setText(String.format("救援队正赶往故障车地点，请您保持手机%1$s的畅通",rescueCarOrderModel.getUserPhone()));
                    tv_msg.setVisibility(View.GONE);
                    // The rescue head row and the evaluation button are hidden first. Only apply
                    // status 2 brings the head row back.
                    ly_rescueHead.setVisibility(View.GONE);
                    btn_evaluation.setVisibility(View.GONE);
                    switch (rescueCarOrderModel.getRescueApplyStatus()){
                        case 1://申请中
                            tv_commentStatus.setText("申请中");
                            tv_star_time_name.setText("申请救援时间");
                            tv_star_time.setText(rescueCarOrderModel.getStartTime());
                            rel_end_time.setVisibility(View.GONE);
                            break;
                        case 2://正在救援中
                            tv_commentStatus.setText("正在救援中");
                            // Rescue status 2 and rescue status 3 set different captions for the
                            // same start time. They are two independent ifs, and any other status
                            // keeps whatever caption the layout or an earlier load left behind.
                            if (rescueCarOrderModel.getRescueStatus()==2){
                                tv_star_time_name.setText("救援预计到达");
                                tv_star_time.setText(rescueCarOrderModel.getStartTime());
                                tv_msg.setVisibility(View.VISIBLE);
                            }if (rescueCarOrderModel.getRescueStatus()==3){
                                tv_star_time_name.setText("救援到达时间");
                                tv_star_time.setText(rescueCarOrderModel.getStartTime());
                            }
                            ly_rescueHead.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
                tv_rescueNo.setText(rescueCarOrderModel.getRescueNo());
                tv_carAddress.setText(rescueCarOrderModel.getCarAddress());
                // Maps the rescue status to a label. Any value other than 1, 2 or 3, including 4,
                // shows the completed label.
                switch (rescueCarOrderModel.getRescueStatus()){
                    case 1:
                        tv_rescueStatus.setText("未接单");
                        break;
                    case 2:
                        tv_rescueStatus.setText("已出发");
                        break;
                    case 3:
                        tv_rescueStatus.setText("已到达");
                        break;
                    default:
                        tv_rescueStatus.setText("已完成");
                        break;
                }
                // Name and phone are joined with one space. Tapping this view dials only the phone
                // part.
                tv_rescueHead.setText(rescueCarOrderModel.getRescueHead()+" "+rescueCarOrderModel.getRescueHeadPhone());
                break;
            // Reply to a submitted comment: close the dialog, show the server message, then reload
            // so the comment status updates.
            case RESCUE_COMMENT:
                closeProgressDialog();
                showToast(model.getMessage());
                rescueCarPresenter.getOngoingRescue(GET_RESCUE_DETAILS,rescueNo);
                break;
            default:
                break;

        }
    }
    
    @Override
    public void onError(int code, String message, int type){
        // Only dismisses the progress dialog. A failed details load leaves the earlier or default
        // contents of the views in place.
        closeProgressDialog();
    }

    /**
     * Bound to both the evaluation button and the rescue head text, and the view id picks the
     * action.
     */
    @OnClick({R.id.btn_evaluation, R.id.tv_rescueHead,})
    public void goEvaluation(View view){
        switch (view.getId()){
            case R.id.btn_evaluation:
                Intent intent2 = new Intent(mContext,Ac_RescueEvaluation.class);
                intent2.putExtra("rescueNo",rescueNo);
                // Request code 10011 must match the check in onActivityResult, or a finished
                // evaluation will not trigger a reload.
                startActivityForResult(intent2, 10011);
                break;
            case R.id.tv_rescueHead:
                //调用系统拨号功能
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The number comes from the last loaded order.
                intent.setData(Uri.parse("tel:" + rescueCarOrderModel.getRescueHeadPhone()));
                // A device without a dialer throws ActivityNotFoundException, which is shown as a
                // toast rather than left to crash the screen.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showToast("该设备无通话功能");
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.rel_shop, })
    public void shop(){
        // Sends the shop from the last load as the "details" extra. The row is visible only when
        // shopModel is non-null.
        Intent intent = new Intent(mContext, Ac_Map.class);
        intent.putExtra("details", shopModel);
        startActivity(intent);
    }


}

/*
 * Shows the signed-in member's profile page and routes taps to the app's other screens. initView
 * loads share text from stored app settings, registers for events and requests member info with
 * the stored member number. onSuccess fills the labels, saves the member number, review status and
 * whole model to shared preferences, and sets the verification icon. The censorStatus field it
 * copies decides which taps open a screen and which only show a toast. A recharge event or an OK
 * result from identity verification requests the info again, and error code 3 ends the session.
 */
package com.gallelia.yclc.app.ui.activity;

import com.gallelia.yclc.BuildConfig;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.data.CoreConfig;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.model.InitAppModel;
import com.gallelia.yclc.app.model.MemberInfoModel;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.model.ShareModel;
import com.gallelia.yclc.app.persenter.impl.MemberInfoPresenterImpl;
import com.gallelia.yclc.app.toolbar.ToolbarOptions;
import com.gallelia.yclc.app.utils.DoubleUtils;
import com.gallelia.yclc.app.utils.PicassoUtils;
import com.gallelia.yclc.app.utils.ShareUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class Ac_PersonalCenter extends BaseActivity {

	/**
	 * Shared by every navigation branch and the login redirect, so it only ever holds the most
	 * recently built intent.
	 */
	Intent mIntent;
	@BindView(R.id.img_heard)
	ImageView img_heard;
	@BindView(R.id.tv_levelName)
	TextView tv_levelName;
	@BindView(R.id.tv_couponNum)
	TextView tv_couponNum;
	@BindView(R.id.tv_integral)
	TextView tv_integral;
	@BindView(R.id.tv_nick_name)
	TextView tv_nick_name;
	@BindView(R.id.tv_deposit)
	TextView tv_deposit;
	@BindView(R.id.tv_deposit_amount)
	TextView tv_deposit_amount;
	@BindView(R.id.img_authentication)
	ImageView img_authentication;
	@BindView(R.id.tv_long_order)
	TextView tv_long_order;
	
	/**
	 * Request id passed to the presenter and matched in onSuccess to pick which response branch
	 * runs.
	 */
	private static final int MEMBER_INFO_ACTION = 100001;
	MemberInfoPresenterImpl memberInfoPresenter;
    MemberInfoModel memberInfoModel;
	String memberNo;
    /**
     * Copied from the member info; 1 (marked 认证通过 below) unlocks the gated screens, while any
     * other value, including the default 0 before the first response, counts as unverified.
     */
    int censorStatus;
    /**
     * Kept so the share sheet's item listener can dismiss it; reset to null once an item is
     * picked.
     */
    Dialog dialog;

    String share_title;
    String share_content;
    /**
     * Has no default, so it stays null unless the stored share data holds a non-empty URL.
     */
    String share_url;
    IWXAPI api;
    InitAppModel initAppModel;

	@Override
	public int getContentViewId(Bundle savedInstanceState) {
		return R.layout.ac_personal_center;
	}

	@Override
	public void initView() {
		initTitle();
		StyledDialog.init(this);

        // WeChat API handle built from the app id in resources; both share targets hand it to
        // ShareUtils.
        api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wx_appid), false);
        share_title = getString(R.string.app_name);
        share_content = share_title;
        // May be absent from preferences, in which case the app-name defaults set above are kept.
        initAppModel = (InitAppModel)SharedPreferencesUtil.getPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "initAppModel");
        if(initAppModel != null){
            ShareModel shareVo = initAppModel.getShareVo();
            if(shareVo != null){
                // Each stored field overrides its default only when non-empty, e.g. an empty title
                // with a non-empty content keeps the app name as title but replaces the content.
                if(!TextUtils.isEmpty(shareVo.getShareTitle())) share_title = shareVo.getShareTitle();
                if(!TextUtils.isEmpty(shareVo.getShareContent())) share_content = shareVo.getShareContent();
                if(!TextUtils.isEmpty(shareVo.getShareUrl())) share_url = shareVo.getShareUrl();
            }
        }

		// Registered before the request goes out so a later recharge event can trigger a refresh;
		// unregistered in onDestroy.
		EventBus.getDefault().register(this);
		// Closed again in both onSuccess and onError.
		showProgressDialog();
		// Read before the presenter call and reused by every later refresh; it is passed as
		// stored, even when no value has been saved yet.
		memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc",
				"memberNo");
		memberInfoPresenter = new MemberInfoPresenterImpl(this);
		memberInfoPresenter.getMemberInfo(MEMBER_INFO_ACTION, memberNo);
	}

	/**
	 * Delivered on the main thread, so the refresh it starts follows the same path as the first
	 * load; any message other than "RechargeSuccess" is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getPaySuccessEvent(MessageEvent messageEvent) {
		if (messageEvent.getMessage().equals("RechargeSuccess")) {
			memberInfoPresenter.getMemberInfo(MEMBER_INFO_ACTION, memberNo);
		}
	}

	@Override
	public void onSuccess(BaseModel model, int requestId) {
		closeProgressDialog();
		super.onSuccess(model, requestId);
		switch (requestId) {
		case MEMBER_INFO_ACTION:
			// Saving the member number, status and full model lets other screens, and
			// onActivityResult, read the values from this response.
			memberInfoModel = (MemberInfoModel) model.getData();
			SharedPreferencesUtil.putString("com.gallelia.yclc",
					"memberNo", memberInfoModel.getMemberNo());
			SharedPreferencesUtil.putInt("com.gallelia.yclc",
					"censorStatus", memberInfoModel.getStatusExamine());
			SharedPreferencesUtil.putPreferences(AppApplication.getInstance(),
					"com.gallelia.yclc", "MEMBER_INFO", memberInfoModel);
			tv_levelName.setText(memberInfoModel.getLevelName());
			// Falls back to the phone number when the nickname is empty.
			if (TextUtils.isEmpty(memberInfoModel.getNickName())) {
				tv_nick_name.setText(memberInfoModel.getPhone());
			} else {
				tv_nick_name.setText(memberInfoModel.getNickName());
			}
			tv_couponNum.setText(memberInfoModel.getCouponNum() + " 张");
			tv_integral.setText(memberInfoModel.getIntegral() + "");
			// Deposit is shown twice: raw with a ¥ prefix here, and rounded to two decimals by
			// DoubleUtils two lines below.
			tv_deposit.setText("¥" + memberInfoModel.getDeposit());
			//认证状态
			censorStatus = memberInfoModel.getStatusExamine();
			tv_deposit_amount.setText(DoubleUtils.round(memberInfoModel.getDeposit(), 2));
			// Avatar URL is the IMG_URL base joined with the relative path from the response.
			PicassoUtils.loadHearImg(img_heard, mContext,  BuildConfig.IMG_URL + memberInfoModel.getImgAvatar());
			// Must run after censorStatus is assigned, since it reads that field to pick the icon.
			setAuthentication();
			break;
		}
	}

	@Override
	public void onError(int errorCode, String message, int runCode) {
		super.onError(errorCode, message, runCode);
		closeProgressDialog();
        // Only error code 3 clears the stored session, broadcasts, and sends the user to login.
        // Every other error only closes the progress dialog.
        if(errorCode==3){
            SharedPreferencesUtil.putBoolean("com.gallelia.yclc","isShow",false);
            SharedPreferencesUtil.putString("com.gallelia.yclc", "memberNo", null);
            SharedPreferencesUtil.putString("com.gallelia.yclc", "token", null);
            SharedPreferencesUtil.putInt("com.gallelia.yclc", "censorStatus", 0);
            SharedPreferencesUtil.putPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "MEMBER_INFO", null);
            Intent intent = new Intent();
            intent.setAction(CoreConfig.BROAD_ACTION);
            // Broadcast on CoreConfig.BROAD_ACTION so registered receivers can react to the
            // cleared session.
            sendBroadcast(intent);
            mIntent = new Intent(mContext, Ac_Login.class);
            mIntent.putExtra("type", 10086);
            startActivity(mIntent);
            // Finishing removes this page, so back from login does not return to a profile with no
            // session.
            finish();
        }
	}

	/**
	 * Toolbar gets the personal-center title and a settings icon whose tap opens the settings
	 * screen.
	 */
	public void initTitle() {
		ToolbarOptions.Builder builder = new ToolbarOptions.Builder();
		builder.titleText(getResources().getString(R.string.personal_center));
		builder.rightMenuImage(R.mipmap.icon_setting);
		builder.rightMenuOnClick(view -> {
			 mIntent = new Intent(mContext, Ac_Setting.class);
			 startActivity(mIntent);
		});
		initTitle(new ToolbarOptions(builder));
	}

	/**
	 * Every listed id is routed here; the switch picks the target screen, and gated cases check
	 * censorStatus at tap time.
	 */
	@OnClick({ R.id.img_heard, R.id.img_authentication, R.id.tv_short_ren, R.id.tv_long_rent, R.id.rl_call_phone,
            R.id.tv_long_order, R.id.ll_recharge, R.id.ll_coupon, R.id.tv_rescue, R.id.tv_share,
            R.id.tv_invoice, R.id.tv_illegal, R.id.rl_help, R.id.tv_travel_booking })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_heard:
			mIntent=new Intent(mContext,Ac_ModifyUserInfo.class);
			startActivity(mIntent);
			break;
		case R.id.img_authentication:
			// A verified member opens the member info screen; anyone else opens identity
			// verification for a result, handled by onActivityResult with request code 1008.
			if (censorStatus==1) {
				//认证通过
				mIntent=new Intent(mContext, Ac_MemberInfo.class);
				startActivity(mIntent);
			}else {
				mIntent = new Intent(mContext, Ac_IdentityAuthentication.class);
				startActivityForResult(mIntent,1008);
			}
			break;
		case R.id.tv_long_rent:
			//长租订单
			mIntent=new Intent(mContext, Ac_LongOrderList.class);
			mIntent.putExtra("index",0);
			startActivity(mIntent);
			break;
		case R.id.tv_short_ren:
			//短租订单
			mIntent=new Intent(mContext, Ac_OrderList.class);
			mIntent.putExtra("index",0);
			startActivity(mIntent);
			break;
		case R.id.ll_recharge:
			//充值
			mIntent=new Intent(mContext, Ac_Deposit.class);
			startActivity(mIntent);
			break;
		case R.id.ll_coupon:
			//我的优惠券
			mIntent=new Intent(mContext, Ac_Coupons.class);
			mIntent.putExtra("type",1);
			startActivity(mIntent);
			break;
		case R.id.tv_rescue:
			//救援
			if (censorStatus==1) {
				//认证通过
				mIntent=new Intent(mContext, Ac_RescueCar.class);
				startActivity(mIntent);
			}else {
				showToast("您还没有认证，请先去认证！");
			}
			break;
		case R.id.tv_invoice:
			//发票
			if (censorStatus == 1) {
				startActivity(new Intent(mContext, Ac_Invoce.class));
			} else {
				showToast("您还没有认证，请先去认证！");
			}
			break;
		case R.id.tv_illegal:
			//违章记录
			mIntent=new Intent(mContext,Ac_IllegalList.class);
			startActivity(mIntent);
			break;
		case R.id.tv_share:
            //分享
            dialog = StyledDialog.buildBottomItemDialog(Arrays.asList(new String[]{"分享至好友","分享至朋友圈"}), "取消", new MyItemDialogListener() {
                @Override
                public void onItemClick(CharSequence text, int position) {
                    // The sheet is dismissed before sharing starts, and the field is cleared so it
                    // no longer refers to the closed sheet.
                    dialog.dismiss();
                    dialog = null;
                    switch (position) {
                        case 0:
                            ShareUtils.sendWXMsg(api, Ac_PersonalCenter.this, share_title, share_content, share_url, 0);
                            break;
                        case 1:
                            ShareUtils.sendWXMsg(api, Ac_PersonalCenter.this, share_title, share_content, share_url, 1);
                            break;
                    }
                }
            }).show();

			break;
		case R.id.tv_long_order:
			//长租订单申请列表
			if (censorStatus == 1) {
				startActivity(new Intent(mContext, Ac_NewLongOrderList.class));
			} else {
				showToast("您还没有认证，请先去认证！");
			}
			break;
		case R.id.rl_call_phone:
			//拨打电话
			String callCommissioner = SharedPreferencesUtil.getString("com.gallelia.yclc", "callCommissioner");
			new QMUIDialog.MessageDialogBuilder(mContext)
					.setTitle("拨打电话")
					.setMessage(callCommissioner)
					.addAction("取消", new QMUIDialogAction.ActionListener() {
						@Override
						public void onClick(QMUIDialog dialog, int index) {
							dialog.dismiss();
						}
					})
					.addAction("确定", (dialog, index)  -> {
						dialog.dismiss();
						// ACTION_DIAL opens the dialer with the number filled in rather than
						// placing the call; the catch covers devices with no dialer app.
						mIntent = new Intent(Intent.ACTION_DIAL);
						Uri data = Uri.parse("tel:" + callCommissioner);
						mIntent.setData(data);
						try {
							startActivity(mIntent);
						} catch (ActivityNotFoundException e) {
							showToast("该设备无通话功能");
						}
					})
					.show();

			break;
		case R.id.rl_help:
			//帮助中心--使用说明
			Intent intent = new Intent(mContext, Ac_WebView.class);
			// Help page URL is the TOS_URL base joined with a fixed page name, shown in the in-app
			// web view.
			intent.putExtra("url", BuildConfig.TOS_URL + "shiyongshuoming.html");
			intent.putExtra("title", "帮助中心");
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initView so no event reaches this activity after it is
		// destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the verification request counts; it re-reads the stored status,
		// then requests member info, whose response overwrites the status again.
		if(requestCode==1008 && resultCode==RESULT_OK){
            censorStatus = SharedPreferencesUtil.getInt("com.gallelia.yclc", "censorStatus", 0);
			memberInfoPresenter.getMemberInfo(MEMBER_INFO_ACTION, memberNo);
		}
	}

	/**
	 * Sets the verified icon for status 1 and the unverified icon for any other value.
	 */
	private void setAuthentication() {
		if (censorStatus == 1) {
			img_authentication.setBackground(ContextCompat.getDrawable(mContext,
					R.mipmap.icon_authentication));
		} else {
			img_authentication.setBackground(ContextCompat.getDrawable(mContext,
					R.mipmap.icon_authentication_un));
		}
	}
}

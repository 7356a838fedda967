/*
 * Shows a member's verification details. initView reads the cached member record from preferences
 * and asks the presenter for its verification data under MEMBER_AUTHENTICATION. onSuccess fills
 * the text fields, loads four document photos and records whether the ID card front and the
 * driving licence original are present. If either is missing, a toolbar action opens the matching
 * verification screens, and a successful return from them sends the same request again so the page
 * reloads.
 */
package com.gallelia.yclc.app.ui.activity;

import com.gallelia.yclc.BuildConfig;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.model.MemberAuthenticationInfoModel;
import com.gallelia.yclc.app.model.MemberInfoModel;
import com.gallelia.yclc.app.persenter.impl.MemberInfoPresenterImpl;
import com.gallelia.yclc.app.toolbar.ToolbarOptions;
import com.squareup.picasso.Picasso;

/**
 * 认证详情
 */
public class Ac_MemberInfo extends BaseActivity {

    @BindView(R.id.tv_memberName)
    TextView tv_memberName;
    @BindView(R.id.tv_mobilePhone)
    TextView tv_mobilePhone;
    @BindView(R.id.tv_idCard)
    TextView tv_idCard;
    @BindView(R.id.tv_validDate)
    TextView tv_validDate;
    @BindView(R.id.tv_driverType)
    TextView tv_driverType;
    @BindView(R.id.tv_driverNo)
    TextView tv_driverNo;
    @BindView(R.id.tv_expirationDate)
    TextView tv_expirationDate;
    @BindView(R.id.img_idCardPhotoUrl)
    ImageView img_idCardPhotoUrl;
    @BindView(R.id.img_idCardPhotoReverseUrl)
    ImageView img_idCardPhotoReverseUrl;
    @BindView(R.id.img_driverLicensePhotoUrl1)
    ImageView img_driverLicensePhotoUrl1;
    @BindView(R.id.img_driverLicensePhotoUrl2)
    ImageView img_driverLicensePhotoUrl2;

    Intent mIntent;
    MemberInfoModel memberInfoModel;
    MemberInfoPresenterImpl memberInfoPresenter;
    /**
     * Request code that tags the verification-info call so onSuccess can tell its reply from
     * others.
     */
    private static final int MEMBER_AUTHENTICATION = 100001;

    @Override
    public void initView() {
        initTitle("认证详情");

        // The stored member record is used without a null check, so this screen needs a member
        // record saved under MEMBER_INFO.
        memberInfoModel = (MemberInfoModel) SharedPreferencesUtil.getPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "MEMBER_INFO");
        memberInfoPresenter = new MemberInfoPresenterImpl(this);
        memberInfoPresenter.getMemberAuthenticationInfo(MEMBER_AUTHENTICATION, memberInfoModel.getMemberNo());
    }

    /**
     * Both flags start false and are only ever set to true in onSuccess, so a reload after
     * returning cannot clear them.
     */
    boolean idCarIsAuthentication = false;//判断身份证是否上传
    boolean drivungLicenseIsAuthentication = false;//判断驾驶证是否上传

    @Override
    public void onSuccess(BaseModel result, int what) {
        if (what == MEMBER_AUTHENTICATION) {
            MemberAuthenticationInfoModel model = (MemberAuthenticationInfoModel) result.getData();
            tv_memberName.setText(model.getRealname());
            tv_mobilePhone.setText(model.getPhone());
            tv_idCard.setText(model.getIdCard());
            tv_validDate.setText(model.getValidDate());
            tv_driverType.setText(model.getDriverType());
            tv_driverNo.setText(model.getDrivingNo());
            tv_expirationDate.setText(model.getTimeDrivinglicence());
            // Each photo URL is the server path from the reply appended to the IMG2_URL build
            // constant.
            Picasso.with(mContext).load(BuildConfig.IMG2_URL + model.getImgIdcardFront()).into(img_idCardPhotoUrl);
            Picasso.with(mContext).load(BuildConfig.IMG2_URL + model.getImgIdcardBack()).into(img_idCardPhotoReverseUrl);
            Picasso.with(mContext).load(BuildConfig.IMG2_URL + model.getImgDrivingOriginals()).into(img_driverLicensePhotoUrl1);
            Picasso.with(mContext).load(BuildConfig.IMG2_URL + model.getImgDrivingCopies()).into(img_driverLicensePhotoUrl2);

            // Only the front ID photo and the original licence photo count as uploaded; the back
            // and copy photos are displayed but not checked.
            if (!TextUtils.isEmpty(model.getImgIdcardFront())) idCarIsAuthentication = true;

            if (!TextUtils.isEmpty(model.getImgDrivingOriginals())) drivungLicenseIsAuthentication = true;
            //当身份证或者驾驶证为未上传时,显示“继续认证”
            if (!idCarIsAuthentication || !drivungLicenseIsAuthentication) {
                initRight();
            }
        }


    }

    public void initRight() {
        ToolbarOptions.Builder builder = new ToolbarOptions.Builder();
        builder.titleText("认证详情");
        builder.rightMenuText("继续认证");
        // When both documents are missing, both branches run, and the ID screen and then the
        // licence screen are started with request code 10086.
        builder.rightMenuOnClick(view -> {
            if (!idCarIsAuthentication) {//跳身份证认证
                mIntent = new Intent(mContext, Ac_IdentityAuthentication.class);
                mIntent.putExtra("type", 18);
                startActivityForResult(mIntent, 10086);
            }
            if (!drivungLicenseIsAuthentication) {//跳驾驶证认证
                mIntent = new Intent(mContext, Ac_DrivingLicenseAuthentication.class);
                mIntent.putExtra("type", 18);
                startActivityForResult(mIntent, 10086);
            }
        });
        initTitle(new ToolbarOptions(builder));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from either verification screen reloads the data; a cancelled
        // return leaves the page as it was.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            memberInfoPresenter.getMemberAuthenticationInfo(MEMBER_AUTHENTICATION, memberInfoModel.getMemberNo());
        }
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_member_info;
    }
}

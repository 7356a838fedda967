/*
 * Shows the member profile cached under the MEMBER_INFO preference key and lets the user replace
 * the avatar or open the nickname editor. An avatar change runs as a chain. Tapping the image
 * requests storage and camera permission, opens a one-image picker, uploads the chosen file, and
 * then sends the returned path to the profile update. Only after that succeeds is the cached model
 * changed, saved and an event posted. The nickname is edited in Ac_ModifyUserName, and on its OK
 * result this screen rereads the saved model instead of taking the name from the Intent.
 */
package com.gallelia.yclc.app.ui.activity;

import com.gallelia.yclc.BuildConfig;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.model.MemberInfoModel;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.persenter.impl.FileUploadPresenterImpl;
import com.gallelia.yclc.app.persenter.impl.ModifyUserInfoPresenterImpl;
import com.gallelia.yclc.app.utils.PicassoUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:个人信息界面
 */
public class Ac_ModifyUserInfo extends BaseActivity {
    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_modify_user_info;
    }

    @BindView(R.id.img_user_url)
    ImageView img_user_url;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_addrDetail)
    TextView tv_addrDetail;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;


    Intent mIntent;

    FileUploadPresenterImpl fileUploadPresenter;
    ModifyUserInfoPresenterImpl modifyUserInfoPresenter;

    /**
     * Cached profile that is loaded in initView, reloaded after a nickname edit, and written back
     * after an avatar change.
     */
    MemberInfoModel memberInfoModel;

    private static final int REQUEST_CODE_CHOOSE_PIC = 0x066;

    private static final int MODIFY_USER_INFO = 0x2711;
    /**
     * The avatar flow passes this same code to both the upload and the profile update, and each
     * result handler checks for it.
     */
    private static final int UPLOAD_FILE = 0x2711;

    List<String> mSelected;
    /**
     * Server path of the new avatar. It is set in onFileSuccess and read again in onSuccess, so it
     * must survive between the two calls.
     */
    String mPhotoUrl;

    @Override
    public void initView() {

        initTitle("个人信息");

        memberInfoModel = (MemberInfoModel) SharedPreferencesUtil.getPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "MEMBER_INFO");

        fileUploadPresenter = new FileUploadPresenterImpl(this);
        modifyUserInfoPresenter = new ModifyUserInfoPresenterImpl(this);

        // The stored avatar value is appended to BuildConfig.IMG_URL to form the address that is
        // loaded.
        PicassoUtils.loadHearImg(img_user_url, mContext, BuildConfig.IMG_URL + memberInfoModel.getImgAvatar());

        tv_nick_name.setText(memberInfoModel.getNickName());
        tv_name.setText(memberInfoModel.getRealName());
        tv_addrDetail.setText(memberInfoModel.getAddrDetail());
        tv_birthday.setText(memberInfoModel.getBirthday());
        tv_sex.setText(memberInfoModel.getSex());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE_PIC && resultCode == RESULT_OK) {

            // maxSelectable(1) limits the picker to one path, so only the first entry is uploaded.
            mSelected = Matisse.obtainPathResult(data);

            showProgressDialog();
            fileUploadPresenter.uploadFile(UPLOAD_FILE, new File(mSelected.get(0)));

        }

        // 10086 is the code the nickname editor is started with. That screen saves the new name to
        // preferences before returning OK, so the model is reloaded here and only the nickname
        // text is refreshed.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            memberInfoModel = (MemberInfoModel) SharedPreferencesUtil.getPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "MEMBER_INFO");
            tv_nick_name.setText(memberInfoModel.getNickName());
        }

    }

    @Override
    public void onFileSuccess(BaseModel obj, int requestCode) {
        closeProgressDialog();
        if (requestCode == UPLOAD_FILE) {

            mPhotoUrl = (String) obj.getData();

            PicassoUtils.loadHearImg(img_user_url, mContext, BuildConfig.IMG_URL + mPhotoUrl);
            // Sends the new path with the literal "2", while the nickname screen sends "1" through
            // the same method.
            modifyUserInfoPresenter.updateMemberBasic(UPLOAD_FILE, memberInfoModel.getMemberNo(), mPhotoUrl,"2");

        }
    }

    @Override
    public void onSuccess(BaseModel obj, int requestCode) {
        if (requestCode == UPLOAD_FILE) {

            PicassoUtils.loadHearImg(img_user_url, mContext, BuildConfig.IMG_URL + mPhotoUrl);

            // The cached model gets the new avatar only once the server accepts it, and is then
            // saved so later reads of MEMBER_INFO show it.
            memberInfoModel.setImgAvatar(mPhotoUrl);

            EventBus.getDefault().post(new MessageEvent("RechargeSuccess"));

            SharedPreferencesUtil.putPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "MEMBER_INFO", memberInfoModel);


        }
    }

    @Override
    public void onError(int errorCode, String errorMessage, int runCode) {
        showToast(errorMessage);
    }


    @OnClick({R.id.img_user_url, R.id.tv_nick_name, R.id.ly_nick_name})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.img_user_url://设置头像
                Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .setDeniedMessage("拒绝此权限应用部分功能可能受限,是否确认拒绝。")
                        .setRationalMessage("应用需要您的授权，否则将影响正常使用")
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Picks images only, one at a time, with a camera option whose photos go
                        // through the app's FileProvider authority. The pick returns to
                        // onActivityResult under REQUEST_CODE_CHOOSE_PIC.
                        Matisse.from(mContext)
                                .choose(MimeType.ofImage())
                                .countable(false)
                                .maxSelectable(1)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.gallelia.yclc.fileprovider"))
                                .imageEngine(new PicassoEngine())
                                .forResult(REQUEST_CODE_CHOOSE_PIC);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
                break;

            case R.id.ly_nick_name:
            case R.id.tv_nick_name:

                mIntent = new Intent(mContext, Ac_ModifyUserName.class);
                startActivityForResult(mIntent, 10086);

                break;

        }

    }
}

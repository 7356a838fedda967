/*
 * Lets the user pick or photograph the front and back of a driving licence, crop each image,
 * upload it, and then ask the server to check the pair for the stored member number. Control runs
 * from the tap to the permission request, the Matisse picker, uCrop, the upload, onFileSuccess,
 * checkDrivingLicence and onSuccess. mCardType is set on the tap and decides which preview and
 * which URL slot every later step fills. A successful check shows the licence number and enables
 * the next button, which opens Ac_IDAudit for a result. With type 18 the screen instead closes
 * with RESULT_OK as soon as the check succeeds.
 */
package com.gallelia.yclc.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.model.DrivingModel;
import com.gallelia.yclc.app.persenter.impl.FileUploadPresenterImpl;
import com.gallelia.yclc.app.toolbar.ToolbarOptions;
import com.gallelia.yclc.app.utils.StringUtils;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;
import java.util.Random;

public class Ac_DrivingLicenseAuthentication extends BaseActivity {



    /**
     * onActivityResult uses this code to recognise the picker's result; uCrop results arrive under
     * UCrop.REQUEST_CROP instead.
     */
    private static final int REQUEST_CODE_CHOOSE_PIC = 0x66;    //请求码
    @BindView(R.id.tv_idCard)                   TextView    tv_idCard;   //证件号码
    @BindView(R.id.btn_next)                               Button      btn_next;
    @BindView(R.id.img_driverLicensePhotoUrl1)        ImageView  img_driverLicensePhotoUrl1; // 正面照片
    @BindView(R.id.img_driverLicensePhotoUrl2)        ImageView  img_driverLicensePhotoUrl2; // 背面照片
    /**
     * 1代表正面 2代表背面
     */
    int mCardType = 1;
    /**
     * Server URLs of the uploaded front and back images; the licence check is sent only once both
     * are non-empty.
     */
    String  driverLicensePhotoUrl1, driverLicensePhotoUrl2;
    FileUploadPresenterImpl fileUploadPresenter;
    /**
     * Action codes passed to the presenter and handed back in the callbacks, so a callback can
     * tell an upload result from a check result.
     */
    private static final int UPLOAD_FILE = 10001;   //文件上传
    private static final int ID_CARD_PHOTO_URL_ACTION = 10002;  //证件照url
    /**
     * Read from preferences in initView and passed to Ac_IDAudit when the skip item is used.
     */
    int      censorStatus;
    String  memberNo;
    List<Uri> mSelected;
    /**
     * Set only by a successful check; while it is null the next button does nothing.
     */
    DrivingModel  drivingModel;
    /**
     * Launch extra: 18 selects a mode with no skip item that finishes after a successful check,
     * and a missing extra reads as 0.
     */
    int type;





    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_driving_license_authentication;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type",0);
        if (type == 18){
            initTitle("驾驶证认证");
        }else {
            ToolbarOptions.Builder builder = new ToolbarOptions.Builder();

            builder.titleText("驾驶证认证");
            builder.rightMenuText("跳过");
            // Skip bypasses the photos and opens the audit screen under request code 1008, the
            // same code the next button uses, so both paths share the handling in
            // onActivityResult.
            builder.rightMenuOnClick(view -> {
                Intent   intent = new Intent(mContext, Ac_IDAudit.class);
                intent.putExtra("censorStatus",censorStatus);
                startActivityForResult(intent,1008);
            });
            initTitle(new ToolbarOptions(builder));
        }
        // The skip lambda reads censorStatus only when it is tapped, so it sees this value even
        // though the value is loaded after the toolbar is built.
        censorStatus = SharedPreferencesUtil.getInt("com.gallelia.yclc","censorStatus",0);
        fileUploadPresenter = new FileUploadPresenterImpl(this);

        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc","memberNo");


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE_PIC && resultCode == RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            startCrop(mSelected.get(0));
        }
        // When the audit screen succeeds, this screen passes that result to its own caller and
        // closes, so the whole chain unwinds.
        if (requestCode == 1008&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri resultUri = UCrop.getOutput(data);
            Log.e("Matisse", "resultUri: " + resultUri);
            // mCardType still holds the side chosen at the tap, so the cropped image goes to that
            // side's preview.
            switch (mCardType) {
                case 1:
                    Picasso.with(mContext).load(resultUri).into(img_driverLicensePhotoUrl1);
                    break;
                case 2:
                    Picasso.with(mContext).load(resultUri).into(img_driverLicensePhotoUrl2);
                    break;
            }
            showProgressDialog();
            // The progress dialog stays up until onFileSuccess, onSuccess or onError closes it.
            // The Uri is turned into a path because the presenter uploads a File.
            fileUploadPresenter.uploadFile(UPLOAD_FILE, new File(StringUtils.getPathByUri4kitkat(mContext, resultUri)));
        }
    }


    @Override
    public void onFileSuccess(BaseModel response, int action) {
        super.onFileSuccess(response, action);
        if (action == UPLOAD_FILE) {
            String url = (String) response.getData();
            // The URL goes into the slot for the side in mCardType, so that value has to stay
            // unchanged between the tap and this callback.
            switch (mCardType) {
                case 1:
                    driverLicensePhotoUrl1 =url;
                    break;
                case 2:
                    driverLicensePhotoUrl2 = url;
                    break;
            }
        }
        // This runs after every file callback, not only after uploads. While either side is
        // missing the flow stops here. Once both are set, each later upload reruns the check: for
        // example, replacing the back photo sends the kept front URL with the new back URL.
        if (TextUtils.isEmpty(driverLicensePhotoUrl1) || TextUtils.isEmpty(driverLicensePhotoUrl2)) {
            closeProgressDialog();
            return;
        }

        fileUploadPresenter.checkDrivingLicence(ID_CARD_PHOTO_URL_ACTION, memberNo, driverLicensePhotoUrl1, driverLicensePhotoUrl2);
    }


    @Override
    public void onSuccess(BaseModel response, int action) {
        super.onSuccess(response, action);
        // The dialog is closed and the server message is shown for every action, before the action
        // is tested.
        closeProgressDialog();

        showToast(response.getMessage());
        if (action == ID_CARD_PHOTO_URL_ACTION) {
             drivingModel = (DrivingModel) response.getData();
            tv_idCard.setText(drivingModel.getDriverNo());
            // The returned censorStatus is saved, so the skip path reads it from preferences next
            // time.
            SharedPreferencesUtil.putInt("com.gallelia.yclc","censorStatus", drivingModel.getCensorStatus());
            btn_next.setBackgroundResource(R.drawable.shape_rect_green_63);
            btn_next.setEnabled(true);

            // In type-18 mode the check itself completes the step, so the screen returns OK
            // without waiting for the next button.
            if(type==18){
                 setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onError(int code, String err, int action) {
        super.onError(code, err, action);
        showToast(err);
        closeProgressDialog();
    }


    public void startCrop(Uri uri) {
        Random random = new Random();
        // A number from 0 to 9999 names the output; for example, 4821 gives 4821uCrop.jpg in the
        // external cache directory.
        String destinationFileName = random.nextInt(10000) + "";

        UCrop.Options options = new UCrop.Options();
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(), destinationFileName + "uCrop.jpg")));

        // Gestures are on for the scale and aspect-ratio tabs and off for the rotate tab.
        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.NONE, UCropActivity.ALL);
        options.setToolbarTitle("裁剪");
        options.setToolbarColor(Color.parseColor("#000000"));
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        options.setStatusBarColor(Color.parseColor("#000000"));
        uCrop.withOptions(options);

        // A 16:10 frame gives a landscape card shape, for example 1600 by 1000 pixels.
        uCrop.withAspectRatio(16, 10);

        uCrop.start(Ac_DrivingLicenseAuthentication.this);
    }

    @OnClick({R.id.img_driverLicensePhotoUrl1, R.id.img_driverLicensePhotoUrl2, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_driverLicensePhotoUrl1:   //驾驶证正面
            case R.id.img_driverLicensePhotoUrl2:
                // Both image views share this branch. The tapped id picks side 1 or 2 before the
                // permission request, because the picker result comes back later through
                // onActivityResult.
                mCardType = view.getId() == R.id.img_driverLicensePhotoUrl1 ? 1 : 2;
               Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .setDeniedMessage("拒绝此权限应用部分功能可能受限,是否确认拒绝。")
                                .setRationalMessage("应用需要您的授权，否则将影响正常使用")
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // Only one image can be picked, and a camera option is offered;
                                // captured photos are stored publicly and shared through the app's
                                // FileProvider authority.
                                Matisse.from(mContext)
                                        .choose(MimeType.ofImage())
                                        .countable(false)
                                        .maxSelectable(1)
                                        .capture(true)
                                        .captureStrategy(
                                                new CaptureStrategy(true, "com.gallelia.yclc.fileprovider"))
                                        .imageEngine(new PicassoEngine())
                                        .forResult(REQUEST_CODE_CHOOSE_PIC);
                            }

                            // If permission is denied nothing opens, and mCardType keeps the side
                            // just tapped.
                            @Override
                            public void onDenied(java.util.List<String> permissions) {
                            }
                        });
                break;
            case R.id.btn_next:   //下一步

                // The audit screen gets the status returned by the check rather than the one
                // stored in preferences.
                if(drivingModel!=null){
                    Intent   intent = new Intent(mContext, Ac_IDAudit.class);
                    intent.putExtra("censorStatus",drivingModel.getCensorStatus());
                    startActivityForResult(intent,1008);
                }
                break;
        }
    }


}

/*
 * Collects a name, an ID card number and cropped photos of both sides of the card, uploads each
 * photo, and once both URLs exist asks the server to check the card for the stored member number.
 * The flow runs from the tap to the permission request, Matisse, uCrop, the upload, onFileSuccess,
 * checkCard and onSuccess, with mCardType choosing which side each step fills. A successful check
 * fills the name and number fields from the server. The next button requires both fields and then
 * opens the driving-licence screen, as the skip item does, and an OK result from that screen is
 * passed up.
 */
package com.gallelia.yclc.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.model.IdentityModel;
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

public class Ac_IdentityAuthentication extends BaseActivity {
    /**
     * onActivityResult uses this code to recognise the picker's result; uCrop results arrive under
     * UCrop.REQUEST_CROP.
     */
    private static final int REQUEST_CODE_CHOOSE_PIC = 0x66;    //请求码
    @BindView(R.id.tv_memberName)
    EditText tv_memberName;        //姓名
    @BindView(R.id.tv_idCard)
    EditText  tv_idCard;        //身份证号
    @BindView(R.id.btn_next)
    Button  btn_next;

    /** 1代表正面 2代表背面 */
    int mCardType = 1;
    FileUploadPresenterImpl fileUploadPresenter;

    /**
     * Server URLs of the front and back images; the card check is sent only once both are
     * non-empty.
     */
    String   idCardPhotoUrl, idCardPhotoReverseUrl;
    /**
     * Action codes handed back in the presenter callbacks, so a callback can tell an upload result
     * from a card check result.
     */
    private static final int UPLOAD_FILE = 10001;   //文件上传
    private static final int ID_CARD_PHOTO_URL_ACTION = 10002;  //证件照url

    @BindView(R.id.img_idCardPhotoUrl)
    ImageView img_idCardPhotoUrl;     //证件照正面
    @BindView(R.id.img_idCardPhotoReverseUrl)
    ImageView  img_idCardPhotoReverseUrl; //证件照反面

    /**
     * memberName and idCard mirror the text fields through the watchers below, and they are what
     * the next button checks.
     */
    String  memberName, idCard, memberNo;
    List<Uri> mSelected;
    IdentityModel identityModel;
    Intent mIntent;
    /**
     * Launch extra: 18 gives a plain title and closes the screen after a successful check, while a
     * missing extra reads as 0 and adds a skip item.
     */
    int type;


    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_identity_authentication;
    }

    @Override
    public void initView() {


        type = getIntent().getIntExtra("type",0);
        if (type == 18){
            initTitle("身份认证");
        }else {
            ToolbarOptions.Builder builder = new ToolbarOptions.Builder();

            builder.titleText("身份认证");
            builder.rightMenuText("跳过");
            builder.rightMenuOnClick(view -> {
                // Skip opens the driving-licence screen without a type extra, so that screen reads
                // 0 and shows its own skip item. Request code 1008 is shared with the next button.
                startActivityForResult(new Intent(mContext,Ac_DrivingLicenseAuthentication.class),1008);
            });
            initTitle(new ToolbarOptions(builder));
        }
        fileUploadPresenter = new FileUploadPresenterImpl(this);

        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc","memberNo");


        // Only afterTextChanged does work: it copies the text into memberName after each change,
        // including text set by onSuccess.
        tv_memberName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                memberName = s.toString();
            }
        });
        // Keeps idCard equal to the field's current text, so clearing the field makes the next
        // button refuse to continue.
        tv_idCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                idCard = s.toString();
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE_PIC && resultCode == RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            startCrop(mSelected.get(0));
        }

        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri resultUri = UCrop.getOutput(data);
            Log.e("Matisse", "resultUri: " + resultUri);
            // mCardType still holds the side tapped before the picker, so the preview lands on
            // that side.
            switch (mCardType) {
                case 1:
                    Picasso.with(mContext).load(resultUri).into(img_idCardPhotoUrl);
                    break;
                case 2:
                    Picasso.with(mContext).load(resultUri).into(img_idCardPhotoReverseUrl);
                    break;

            }
            showProgressDialog();
            // The dialog stays up until onFileSuccess, onSuccess or onError closes it. The Uri is
            // turned into a path because the presenter uploads a File.
            fileUploadPresenter.uploadFile(UPLOAD_FILE, new File(StringUtils.getPathByUri4kitkat(mContext, resultUri)));
        }
        // Success from the driving licence step is passed up and this screen closes.
        if(requestCode ==1008&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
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
                    idCardPhotoUrl = url;
                    Log.e("idCardPhotoUrl==",idCardPhotoUrl);
                    break;
                case 2:
                    idCardPhotoReverseUrl = url;
                    Log.e("idCardPhotoReverseUrl==",idCardPhotoReverseUrl);
                    break;
            }
        }
        // This runs after every file callback. With one side missing, the dialog closes and
        // nothing is sent. With both set, for example after the back is uploaded again, the check
        // runs again with the kept front URL and the new back URL.
        if (TextUtils.isEmpty(idCardPhotoUrl) || TextUtils.isEmpty(idCardPhotoReverseUrl)) {
            closeProgressDialog();
            return;
        }

        fileUploadPresenter.checkCard(ID_CARD_PHOTO_URL_ACTION, memberNo, idCardPhotoUrl, idCardPhotoReverseUrl);
    }

    @Override
    public void onSuccess(BaseModel response, int action) {
        super.onSuccess(response, action);
        // The dialog closes and the message is shown for every action, before the action is
        // tested.
        closeProgressDialog();

        showToast(response.getMessage());
        if (action == ID_CARD_PHOTO_URL_ACTION) {


             identityModel = (IdentityModel) response.getData();
            // The server's values replace whatever was typed; the watchers also set memberName and
            // idCard again when setText runs.
            memberName = identityModel.getMemberName();
            tv_memberName.setText(identityModel.getMemberName());
            idCard = identityModel.getIdCard();
            tv_idCard.setText(identityModel.getIdCard());
            // The returned censorStatus is saved so later screens can read it from preferences.
            SharedPreferencesUtil.putInt("com.gallelia.yclc","censorStatus",identityModel.getCensorStatus());
            btn_next.setBackgroundResource(R.drawable.shape_rect_green_63);
            btn_next.setEnabled(true);

            // In type-18 mode a successful check completes the step, so the screen returns OK
            // without the next button.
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
        // A number from 0 to 9999 names the crop output; for example, 372 gives 372uCrop.jpg in
        // the external cache directory.
        String destinationFileName = random.nextInt(10000) + "";
        UCrop.Options options = new UCrop.Options();
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(), destinationFileName + "uCrop.jpg")));

        uCrop.withAspectRatio(1, 1);
        // Gestures are enabled on the scale and aspect-ratio tabs and disabled on the rotate tab.
        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.NONE, UCropActivity.ALL);
        options.setToolbarTitle("裁剪");
        options.setToolbarColor(Color.parseColor("#000000"));
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        options.setStatusBarColor(Color.parseColor("#000000"));
        uCrop.withOptions(options);

        // This call comes after the 1:1 call, so the crop opens with a 16:10 frame, for example
        // 1600 by 1000 pixels.
        uCrop.withAspectRatio(16, 10);

        uCrop.start(Ac_IdentityAuthentication.this);
    }

    @OnClick({R.id.img_idCardPhotoUrl, R.id.img_idCardPhotoReverseUrl, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each side has its own branch, which sets mCardType first because the picker and crop
            // results come back later through onActivityResult.
            case R.id.img_idCardPhotoUrl:    //证件照正面
                mCardType = 1;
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

                            @Override
                            public void onDenied(java.util.List<String> permissions) {
                            }
                        });
                break;
            case R.id.img_idCardPhotoReverseUrl:
                mCardType = 2;
                Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .setDeniedMessage("拒绝此权限应用部分功能可能受限,是否确认拒绝。")
                                .setRationalMessage("应用需要您的授权，否则将影响正常使用")
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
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
                            @Override
                            public void onDenied(java.util.List<String> permissions) {
                            }
                        });
                break;
            case R.id.btn_next:
                // Only emptiness is checked: any non-empty name and number pass, whether typed or
                // filled in by a successful check.
                if(TextUtils.isEmpty(memberName)
                        ){
                    showToast("姓名不能为空！");
                    return;
                }
                if(TextUtils.isEmpty(idCard)){
                    showToast("身份证号码不能为空！");
                    return;
                }
                // Opened without a type extra, so the driving-licence screen runs in its default
                // mode with a skip item.
                startActivityForResult(new Intent(mContext,Ac_DrivingLicenseAuthentication.class),1008);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK to the caller, the same result as finishing the whole chain.
        setResult(RESULT_OK);
        finish();
    }


}

/*
 * Screen for photographing a car at pickup or return: the user fills four photo slots, each by
 * picking or capturing one image, cropping it and uploading it, then submits the four uploaded
 * URLs with a note and a checkbox flag for the order. A slot tap stores the slot number in
 * mCardType, asks for storage and camera permission and opens the picker. The picker result goes
 * to the cropper, and the crop result is shown in that slot and uploaded. The upload reply stores
 * the URL in the slot still named by mCardType, and submit is refused until all four URLs are set.
 */
package com.gallelia.yclc.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.persenter.impl.FileUploadPresenterImpl;
import com.gallelia.yclc.app.persenter.impl.TakeOrReturnCarPresenterImpl;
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

/**
 * 取还车
 */
public class Ac_TakeOrReturnCar extends BaseActivity {

    @BindView(R.id.img_car_left_t)
    ImageView img_car_left_t;
    @BindView(R.id.img_car_right_t)
    ImageView img_car_right_t;
    @BindView(R.id.img_car_left_b)
    ImageView img_car_left_b;
    @BindView(R.id.img_car_right_b)
    ImageView img_car_right_b;
    @BindView(R.id.tv_describe)
    EditText tv_describe;
    @BindView(R.id.cb_has_trauma)
    CheckBox cb_has_trauma;

    /**
     * Request code for the picker; onActivityResult matches on it to start cropping.
     */
    private static final int REQUEST_CODE_CHOOSE_PIC = 102;

    /**
     * Filled from the picker result; only its first URI is used, since the picker allows one
     * selection.
     */
    List<Uri> mSelected; // 相册选择返回
    /**
     * Slot being filled: 1 left front, 2 right front, 3 left rear, 4 right rear. Set on tap and
     * read again when the crop returns and when the upload answers, so a reply goes to whichever
     * slot was tapped last.
     */
    int mCardType = 1;

    /**
     * Request codes passed to the presenters and handed back in onFileSuccess, onSuccess and
     * onError so each reply can be told apart.
     */
    private static final int UPLOAD_FILE = 10001;//图片
    private static final int DATA_SUBMIT = 10002;//数据提交

    FileUploadPresenterImpl fileUploadPresenter;
    TakeOrReturnCarPresenterImpl takeOrReturnCarPresenter;

    String orderNo; //订单编号
    /**
     * 2 for pickup and 3 for return, going by the titles; 0 when the extra is missing.
     */
    int takeType; //取车还车类型

    /**
     * 1 while the checkbox is checked, 0 otherwise; sent as-is on submit.
     */
    int isConsistent = 0; //车辆情况是否一致
    /**
     * Stays null until the user types in the description field, so a submit without typing passes
     * null.
     */
    String maintenanceNote;//备注

    /**
     * Image URLs from upload replies; null or empty means the slot has no uploaded photo yet and
     * submit is refused.
     */
    String carLeftT;//左前
    String carRightT;//右前
    String carLeftB;//左后
    String carRightB;//右后

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_take_return_car;
    }

    @Override
    public void initView() {

        takeType = getIntent().getIntExtra("takeType", 0);  //取车还车类型
        orderNo = getIntent().getStringExtra("orderNo"); //订单号

        // Only 2 and 3 set a title; any other value keeps the layout's default.
        switch (takeType) {
            case 2:
                initTitle("取车拍照");
                break;
            case 3:
                initTitle("还车拍照");
                break;
        }

        fileUploadPresenter = new FileUploadPresenterImpl(this);
        takeOrReturnCarPresenter = new TakeOrReturnCarPresenterImpl(this);

        // Copies the text on every edit so the note is current at submit without reading the view
        // then.
        tv_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                maintenanceNote = s.toString();
            }
        });

        // The box's starting checked state is not read, so isConsistent stays 0 until the box is
        // toggled.
        cb_has_trauma.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isConsistent = 1;
            } else {
                isConsistent = 0;
            }
        });

    }

    @OnClick({R.id.img_car_left_t, R.id.img_car_right_t, R.id.img_car_left_b, R.id.img_car_right_b, R.id.tv_submit})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_car_left_t://左前
                // The four slot cases differ only in this number; the picker opens only after both
                // permissions are granted, and a denial leaves the slot unchanged.
                mCardType = 1;
                Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        android.Manifest.permission.CAMERA)
                                .setDeniedMessage("拒绝此权限应用部分功能可能受限,是否确认拒绝。")
                                .setRationalMessage("应用需要您的授权，否则将影响正常使用")
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                startGallery();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {

                            }
                        });
                break;
            case R.id.img_car_right_t://右前
                mCardType = 2;
                Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        android.Manifest.permission.CAMERA)
                                .setDeniedMessage("拒绝此权限应用部分功能可能受限,是否确认拒绝。")
                                .setRationalMessage("应用需要您的授权，否则将影响正常使用")
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                startGallery();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {

                            }
                        });
                break;
            case R.id.img_car_left_b://左后
                mCardType = 3;
                Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        android.Manifest.permission.CAMERA)
                                .setDeniedMessage("拒绝此权限应用部分功能可能受限,是否确认拒绝。")
                                .setRationalMessage("应用需要您的授权，否则将影响正常使用")
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                startGallery();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {

                            }
                        });
                break;
            case R.id.img_car_right_b://右后
                mCardType = 4;
                Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        android.Manifest.permission.CAMERA)
                                .setDeniedMessage("拒绝此权限应用部分功能可能受限,是否确认拒绝。")
                                .setRationalMessage("应用需要您的授权，否则将影响正常使用")
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                startGallery();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {

                            }
                        });
                break;
            case R.id.tv_submit: //提交
                // Checks slots in the order left front, right front, left rear, right rear and
                // reports only the first missing one.
                if (TextUtils.isEmpty(carLeftT)) {
                    showToast("请拍摄车辆左前45°照片！");
                    return;
                } else if (TextUtils.isEmpty(carRightT)) {
                    showToast("请拍摄车辆右前45°照片！");
                    return;
                } else if (TextUtils.isEmpty(carLeftB)) {
                    showToast("请拍摄车辆左后45°照片！");
                    return;
                } else if (TextUtils.isEmpty(carRightB)) {
                    showToast("请拍摄车辆右后45°照片！");
                    return;
                }

                // Joins the four URLs in fixed slot order, e.g. "u1,u2,u3,u4"; position in the
                // string is the only thing that tells the angles apart.
                StringBuffer attachements = new StringBuffer()
                        .append(carLeftT).append(",")
                        .append(carRightT).append(",")
                        .append(carLeftB).append(",")
                        .append(carRightB);

                // The dialog is closed in onSuccess or onError when the presenter answers.
                showProgressDialog();
                takeOrReturnCarPresenter.dataSubmit(DATA_SUBMIT, orderNo, attachements.toString(), isConsistent,
                        maintenanceNote, takeType);

                break;
        }

    }


    /**
     * 打开图片选择器
     */
    private void startGallery() {
        // One image at a time, with a camera option; captured photos are shared through the
        // FileProvider authority given here, which has to match the one the app declares.
        Matisse.from(mContext)
                .choose(MimeType.ofImage())
                .countable(false)//不显示选中序号
                .maxSelectable(1)//最大选择数量为1
                .capture(true)//选择照片时，是否显示拍照
                .captureStrategy(new CaptureStrategy(true, "com.gallelia.yclc.fileprovider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录
                .imageEngine(new PicassoEngine())
                .forResult(REQUEST_CODE_CHOOSE_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The three checks are independent; a result matches at most one of the request codes.
        if (requestCode == REQUEST_CODE_CHOOSE_PIC && resultCode == RESULT_OK) {//获取单张图片
            // With RESULT_OK and maxSelectable(1) the result holds one URI, read at index 0.
            mSelected = Matisse.obtainResult(data);
            startCrop(mSelected.get(0));
        }

        // UCrop.REQUEST_CROP is the code uCrop.start uses, so this branch handles the cropper
        // opened in startCrop.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri resultUri = UCrop.getOutput(data);
            Log.e("Matisse", "resultUri: " + resultUri);
            // Shows the cropped image in the tapped slot; an mCardType outside 1 to 4 shows
            // nothing but still uploads.
            switch (mCardType) {
                case 1:
                    Picasso.with(mContext).load(resultUri).into(img_car_left_t);
                    break;
                case 2:
                    Picasso.with(mContext).load(resultUri).into(img_car_right_t);
                    break;
                case 3:
                    Picasso.with(mContext).load(resultUri).into(img_car_left_b);
                    break;
                case 4:
                    Picasso.with(mContext).load(resultUri).into(img_car_right_b);
                    break;
            }
            showProgressDialog();
            // Turns the crop URI into a filesystem path for the upload; the resulting URL arrives
            // later in onFileSuccess.
            fileUploadPresenter.uploadFile(UPLOAD_FILE, new File(StringUtils.getPathByUri4kitkat
                    (mContext, resultUri)));

        }

        // 10010 is the code used when opening Ac_ReturnCarCheck after a return submit; its OK
        // result closes this screen with OK too.
        if (requestCode == 10010 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Upload reply: the data is cast to String, the image URL, and stored in the field chosen by
     * mCardType; the dialog closes for any request code.
     */
    @Override
    public void onFileSuccess(BaseModel baseModel, int requestCode) {
        super.onFileSuccess(baseModel, requestCode);

        switch (requestCode) {
            case UPLOAD_FILE:
                String imgUrl = (String) baseModel.getData();
                switch (mCardType) {
                    case 1:
                        carLeftT = imgUrl;
                        Log.e("carLeftT==", carLeftT);
                        break;
                    case 2:
                        carRightT = imgUrl;
                        Log.e("carRightT==", carRightT);
                        break;
                    case 3:
                        carLeftB = imgUrl;
                        Log.e("carLeftB==", carLeftB);
                        break;
                    case 4:
                        carRightB = imgUrl;
                        Log.e("carRightB==", carRightB);
                        break;
                }
                break;
        }

        closeProgressDialog();

    }

    /**
     * Submit reply: closes the dialog and shows the server message, then for DATA_SUBMIT either
     * opens the return check when takeType is 3 or finishes with RESULT_OK.
     */
    @Override
    public void onSuccess(BaseModel baseModel, int requestCode) {
        super.onSuccess(baseModel, requestCode);
        closeProgressDialog();
        showToast(baseModel.getMessage());
        switch (requestCode) {
            case DATA_SUBMIT:
                if (takeType == 3) {
                    startActivityForResult(new Intent(mContext, Ac_ReturnCarCheck.class), 10010);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }

                break;
        }
    }

    /**
     * A failed upload or submit shows the error and closes the dialog; stored URLs and fields keep
     * their values, so the user can try again.
     */
    @Override
    public void onError(int errorCode, String error, int runCode) {
        super.onError(errorCode, error, runCode);
        showToast(error);
        closeProgressDialog();
    }

    /**
     * 裁剪
     */
    public void startCrop(Uri uri) {
        // A random prefix from 0 to 9999 gives each crop its own cache file name, e.g.
        // 4821uCrop.jpg.
        int random = new Random().nextInt(10000);
        UCrop.Options options = new UCrop.Options();
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(), random + "uCrop.jpg")));
        uCrop.withAspectRatio(1, 1); // 长宽比
        // Arguments are the scale, rotate and aspect-ratio tabs: gestures are on for scale and
        // aspect ratio and off for rotate.
        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.NONE, UCropActivity.ALL);
        options.setToolbarTitle("裁剪"); // 标题
        options.setToolbarColor(Color.parseColor("#000000"));
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        options.setStatusBarColor(Color.parseColor("#000000"));
        uCrop.withOptions(options);
        // Set after the 1:1 call above, so 16:10 is the ratio last given to the crop request.
        uCrop.withAspectRatio(16, 10);
        // Opens the crop screen with request code UCrop.REQUEST_CROP; its result comes back to
        // onActivityResult.
        uCrop.start(this);
    }

    /**
     * Back returns RESULT_OK to the caller, the same code as a completed submit.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}

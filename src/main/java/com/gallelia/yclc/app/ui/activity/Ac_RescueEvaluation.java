/*
 * Collects a rescue rating and optional photos, then submits them as a rescue comment. Tapping a
 * slot in the image grid asks for storage and camera permission and opens a single-image picker.
 * The picked image is cropped to a square and uploaded, and the returned path is added to the
 * adapter. Three rating bars keep their latest values in fields that start at 5. submit() sends
 * those ratings with the typed text and the adapter's comma-joined image paths. Responses come
 * back through onSuccess, onFileSuccess and onError, told apart by the request-code constants.
 */
package com.gallelia.yclc.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.blankj.utilcode.util.SizeUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.EvaluationAdapter;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.EvaluationPic;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.persenter.impl.FileUploadPresenterImpl;
import com.gallelia.yclc.app.persenter.impl.RescueCarPresenterImpl;
import com.gallelia.yclc.app.utils.SpaceItemDecoration;
import com.gallelia.yclc.app.utils.StringUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class Ac_RescueEvaluation extends BaseActivity {

    /**
     * Request codes: UPLOAD_FILE and RESCUE_COMMENT tag presenter responses, while
     * REQUEST_CODE_CHOOSE_PIC tags the picker's activity result.
     */
    private static final int UPLOAD_FILE = 10001;
    private static final int REQUEST_CODE_CHOOSE_PIC = 10002;
    private static final int RESCUE_COMMENT = 10003;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_rescue_evaluation;
    }

    @BindView(R.id.rv_validate_mug)
    RecyclerView rv_validate_mug;
    @BindView(R.id.ll_driver)
    LinearLayout ll_driver;

    /**
     * Holds the image grid data, both as the place uploaded paths are added (addPic) and as the
     * source of the URLs read in submit().
     */
    EvaluationAdapter evaluationAdapter;

    /**
     * Holds the picker result; only its first item is cropped, which matches the picker's limit of
     * one selection.
     */
    List<Uri> mSelected;
    FileUploadPresenterImpl fileUploadPresenter;
    @BindView(R.id.ratingBar_service)
    RatingBar ratingBar_service;
    @BindView(R.id.ratingBar_speed)
    RatingBar ratingBar_speed;
    @BindView(R.id.ratingBar_dispose)
    RatingBar ratingBar_dispose;

    @BindView(R.id.tv_dispose)
    TextView tv_dispose;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.edt_feeling)
    TextView edt_feeling;


    RescueCarPresenterImpl rescueCarPresenter;

    private List<EvaluationPic> listData =new ArrayList<>();


    /**
     * Given to the adapter as its click callback, so it must exist before initView builds the
     * adapter; as a field initializer it is set during construction. The lambda body reads this
     * and mContext only when a slot is tapped, after the activity is set up.
     */
    CustomOnClick customOnClick=(view, position)->{
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .setDeniedMessage("拒绝此权限应用部分功能可能受限,是否确认拒绝。")
                .setRationalMessage("应用需要您的授权，否则将影响正常使用")
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                // Picks one image from the gallery or the camera; captured photos are written
                // through the app's file provider authority, and the choice returns to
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

            // Denial does nothing, so the tap on the grid has no visible effect.
            @Override
            public void onDenied(List<String> permissions) {

            }
        });

    };

    /**
     * Latest rating per bar, sent as strings by submit(); they start at 5, so an untouched bar is
     * submitted as "5.0" because String.valueOf is applied to a float.
     */
    float serviceAttitude=5;
    float rescueAttitude=5;
    float faultAttitude=5;

    String rescueNo;

    @Override
    public void initView() {
        initTitle("救援评价");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Identifies the rescue being rated and is passed to the comment request unchanged.
        rescueNo=getIntent().getStringExtra("rescueNo");
        rescueCarPresenter = new RescueCarPresenterImpl(this);
        fileUploadPresenter = new FileUploadPresenterImpl(this);
        evaluationAdapter=new EvaluationAdapter(EvaluationPic.getPicDatas(),mContext,customOnClick);
        rv_validate_mug.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_validate_mug.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(8), SizeUtils.dp2px(8),5));
        rv_validate_mug.setAdapter(evaluationAdapter);

        /**服务态度 评分条*/
        ratingBar_service.setOnRatingBarChangeListener((ratingBar, rating, fromUser)->{
            // Each bar stores its value and maps it to a label: below 3, exactly 3, exactly 4 and
            // exactly 5 each get their own text. For example, a change to 4 stores 4.0 and shows
            // the third label.
            serviceAttitude=rating;
            if (rating<3){
                tv_service.setText("不满意");
            }if (rating==3){
                tv_service.setText("一般");
            }if (rating==4){
                tv_service.setText("还不错");
            }if (rating==5){
                tv_service.setText("满意");
            }
        });
        /**救援速度 评分条*/
        ratingBar_speed.setOnRatingBarChangeListener((ratingBar, rating, fromUser)->{
            rescueAttitude=rating;
            if (rating<3){
                tv_speed.setText("不满意");
            }if (rating==3){
                tv_speed.setText("一般");
            }if (rating==4){
                tv_speed.setText("还不错");
            }if (rating==5){
                tv_speed.setText("满意");
            }
        });
        /**故障处理 评分条*/
        ratingBar_dispose.setOnRatingBarChangeListener((ratingBar, rating, fromUser)->{
            faultAttitude=rating;
            if (rating<3){
                tv_dispose.setText("不满意");
            }if (rating==3){
                tv_dispose.setText("一般");
            }if (rating==4){
                tv_dispose.setText("还不错");
            }if (rating==5){
                tv_dispose.setText("满意");
            }
        });

    }

    String content;
    String commentsUrlOne;
    @OnClick(R.id.btn_evaluation)
    public void submit(){
        // Only the text is required; images and ratings are not checked here.
        content = edt_feeling.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            showToast("请输入评价内容");
            return;
        }
        // Joins the uploaded image paths into one string, for example paths a and b become "a,b".
        commentsUrlOne= TextUtils.join(",",evaluationAdapter.getUrls());
        // The dialog is closed by onSuccess or onError, whichever the presenter calls.
        showProgressDialog();
        rescueCarPresenter.rescueComments(RESCUE_COMMENT,rescueNo,String.valueOf(serviceAttitude),String.valueOf(rescueAttitude),String.valueOf(faultAttitude),content,commentsUrlOne);
    }



    @Override
    public void onSuccess(BaseModel model, int type) {
        // Closed before the type check, so any successful response dismisses the dialog.
        closeProgressDialog();
        if (type==RESCUE_COMMENT) {
            // Posts the completion so subscribers to MessageEvent can react, then returns
            // RESULT_OK to the caller and closes.
            EventBus.getDefault().post(new MessageEvent("RescueSuccess"));
            showToast(model.getMessage());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onFileSuccess(BaseModel model, int type) {
        closeProgressDialog();
        super.onFileSuccess(model, type);
        if (type == UPLOAD_FILE) {
            // For an upload, the response data is cast to the stored path string and appended to
            // the grid, which later feeds submit().
            String path = (String) model.getData();
            evaluationAdapter.addPic(path);
        }
    }

    @Override
    public void onError(int code, String msg, int type) {
        // Only the dialog is dismissed; no message is shown and nothing is retried.
        closeProgressDialog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker step: the chosen image goes straight to the cropper.
        if (requestCode == REQUEST_CODE_CHOOSE_PIC && resultCode == RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            startCrop(mSelected.get(0));
        }
        // Crop step: the cropped file's URI is turned into a filesystem path and uploaded, and the
        // result arrives in onFileSuccess.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            final Uri resultUri = UCrop.getOutput(data);
            Log.e("Matisse", "resultUri: " + resultUri);
            showProgressDialog();
            fileUploadPresenter.uploadFile(UPLOAD_FILE, new File(StringUtils.getPathByUri4kitkat(mContext, resultUri)));
        }

        if (requestCode==1008 && resultCode==RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Starts a square crop of the given image and writes the output to the external cache
     * directory under a name prefixed by a random number from 0 to 9999, for example
     * 4821uCrop.jpg. The cropped result comes back to onActivityResult under UCrop.REQUEST_CROP.
     */
    public void startCrop(Uri uri) {
        int random = new Random().nextInt(10000);
        UCrop.Options options = new UCrop.Options();
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(), random + "uCrop.jpg")));//考虑部分的机型问题，存储至Context的目录下
        uCrop.withAspectRatio(1, 1);
        // 各标签页允许的手势：全部、无、全部
        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.NONE, UCropActivity.ALL);
        //设置源头的标题
        options.setToolbarTitle("裁剪");
        //设置标题栏颜色
        options.setToolbarColor(Color.parseColor("#000000"));
        //设置标题字颜色
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        //设置导航条颜色
        options.setStatusBarColor(Color.parseColor("#000000"));

        uCrop.withOptions(options);
        //1:1比例
        uCrop.withAspectRatio(1, 1);
        uCrop.start(this);
    }
}

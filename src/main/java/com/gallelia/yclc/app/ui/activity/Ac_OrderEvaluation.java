/*
 * Runs the screen where a user reviews an order with a text comment, a star rating and optional
 * photos. A photo is added in a chain of steps: a tap in the photo grid asks for storage and
 * camera permission, then opens the Matisse picker, then crops the chosen image square with UCrop,
 * then uploads the cropped file. The URL returned by the upload is added to the adapter, which
 * collects the photo URLs. Submitting joins those URLs and sends them with the text and score
 * through the order presenter. A successful submit broadcasts an EventBus message, returns
 * RESULT_OK to the caller and closes the screen.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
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
import com.gallelia.yclc.app.persenter.impl.OrderPresenterImpl;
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

public class Ac_OrderEvaluation extends BaseActivity {

    @BindView(R.id.rv_validate_mug)
    RecyclerView rv_validate_mug;
    @BindView(R.id.ll_driver)
    LinearLayout ll_driver;
    @BindView(R.id.ratingBar_service)
    RatingBar ratingBar_service;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.edt_feeling)
    TextView edt_feeling;
    //评价照片
    String commentsUrlOne;
    /**
     * Read from shared preferences in initView and sent as the first user field of the review
     * request.
     */
    String memberNo;
    EvaluationAdapter evaluationAdapter;
    FileUploadPresenterImpl fileUploadPresenter;
    /**
     * Request code passed to uploadFile; onFileSuccess uses it to recognise a photo-upload reply.
     */
    private static final int UPLOAD_FILE = 10001;
    OrderPresenterImpl orderPresenter;
    String content;

    /**
     * Comes from the "isGeneration" intent extra and defaults to 0. Only the value 1 shows the
     * driver rating block and sets isHaveScore.
     */
    int isGeneration;
    String bizNo;
    private List<EvaluationPic> listData = new ArrayList<EvaluationPic>();
    private static final int REQUEST_CODE_CHOOSE_PIC = 10002;
    private static final int REQUEST_CODE_SUBMIT = 10003;
    List<Uri> mSelected;
    /**
     * Starts at 5, so a review sent without touching the rating bar carries String.valueOf(5f),
     * which is "5.0".
     */
    float score = 5;
    /**
     * Fixed at "1" and passed unchanged as the business type of every review.
     */
    String bizType = "1";
    /**
     * Sent with the review; it is true only when the driver rating block is visible.
     */
    boolean isHaveScore = false;
    @Override
    public void initView() {
        initTitle("评价");

        memberNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        isGeneration = getIntent().getIntExtra("isGeneration", 0);
        bizNo = getIntent().getStringExtra("bizNo");

        if (isGeneration == 1) {
            isHaveScore = true;
            ll_driver.setVisibility(View.VISIBLE);
        } else {
            isHaveScore = false;
            ll_driver.setVisibility(View.GONE);
        }

        orderPresenter = new OrderPresenterImpl(this);
        fileUploadPresenter = new FileUploadPresenterImpl(this);
        //初始化
        evaluationAdapter = new EvaluationAdapter(EvaluationPic.getPicDatas(), mContext, customOnClick);
        // Lays out the picked photos three per row, with 8dp spacing turned into pixels for the
        // current screen.
        rv_validate_mug.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_validate_mug.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(8), SizeUtils.dp2px(8), 5));
        rv_validate_mug.setAdapter(evaluationAdapter);
        // Stores every rating change in score and updates the label text. For example, a rating of
        // 2 sets "不满意" and a rating of 4 sets "还不错".
        ratingBar_service.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            score = rating;
            if (rating < 3) {
                tv_service.setText("不满意");
            }
            if (rating == 3) {
                tv_service.setText("一般");
            }
            if (rating == 4) {
                tv_service.setText("还不错");
            }
            if (rating == 5) {
                tv_service.setText("满意");
            }
        });


    }


    /**
     * Checks the text before anything is sent. An empty or whitespace-only comment shows a toast
     * and returns, so no request starts and no dialog opens.
     */
    @OnClick(R.id.btn_evaluation)
    public void submit() {
        content = edt_feeling.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评价内容");
            return;
        }
        //评价照片的URL信息
        commentsUrlOne = TextUtils.join(",", evaluationAdapter.getUrls());
        // The dialog is closed in onSuccess or onError, whichever reply comes back.
        showProgressDialog();
        // The score goes out as text and the photo URLs as one comma-joined string; with no
        // photos, TextUtils.join gives an empty string.
        orderPresenter.orderComments(REQUEST_CODE_SUBMIT, memberNo, bizType, bizNo, String.valueOf(score), content, commentsUrlOne, isHaveScore);
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_order_evaluation;
    }


    /**
     * Handles only the submit reply. The "paySuccess" event lets other subscribers react, and
     * RESULT_OK tells the starting screen that the review went through.
     */
    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        closeProgressDialog();
        if (requestCode == REQUEST_CODE_SUBMIT) {
            EventBus.getDefault().post(new MessageEvent("paySuccess"));

            showToast(model.getMessage());
            setResult(RESULT_OK);
            finish();
        }
    }

    
    /**
     * Closes the dialog that was opened just before the upload, then appends the returned data,
     * cast to a String URL, to the adapter's photo list.
     */
    @Override
    public void onFileSuccess(BaseModel model, int requestCode) {
        closeProgressDialog();
        super.onFileSuccess(model, requestCode);
        if (requestCode == UPLOAD_FILE) {
            //成功回调
            evaluationAdapter.addPic((String) model.getData());
        }
    }

    /**
     * Only closes the dialog, so the user stays on the screen with the text and photos kept and
     * can try again.
     */
    @Override
    public void onError(int errorCode, String errorMessage, int runCode) {
        closeProgressDialog();
    }


    /**
     * Handed to the adapter as its click listener. The id and position are ignored, so every tap
     * starts the same permission-and-picker flow.
     */
    CustomOnClick customOnClick = new CustomOnClick() {
        @Override
        public void onClick(String id, int position) {
            /**申请相机权限，申请通过跳转至Matisse的照片选择**/
            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .setDeniedMessage("拒绝此权限应用部分功能可能受限,是否确认拒绝。")
                            .setRationalMessage("应用需要您的授权，否则将影响正常使用")
                            .build(),
                    new AcpListener() {
                        // Lets the user pick or shoot at most one image. Camera shots are stored
                        // through the app's file provider authority, and the result returns under
                        // REQUEST_CODE_CHOOSE_PIC.
                        @Override
                        public void onGranted() {
                            /**进入相册界面*/
                            Matisse.from(mContext)
                                    .choose(MimeType.ofImage())
                                    .countable(false)
                                    .maxSelectable(1)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "com.gallelia.yclc.fileprovider"))
                                    .imageEngine(new PicassoEngine())
                                    .forResult(REQUEST_CODE_CHOOSE_PIC);

                        }

                        // Nothing happens on denial, and the picker is not opened.
                        @Override
                        public void onDenied(List<String> permissions) {
                        }
                    }
            );
        }
    };

    /**
     * Three separate request codes are checked. Each needs RESULT_OK, so cancelling the picker or
     * the cropper does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE_PIC && resultCode == RESULT_OK) {
            //照片选择
            mSelected = Matisse.obtainResult(data);
            // Only the first URI is used, which matches the picker's limit of one selection.
            startCrop(mSelected.get(0));
        }
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            //剪切后的回调
            final Uri resultUri = UCrop.getOutput(data);
            Log.e("Matisse", "resultUri: " + resultUri);
            showProgressDialog();
            //开启上传照片的接口
            fileUploadPresenter.uploadFile(UPLOAD_FILE, new File(StringUtils.getPathByUri4kitkat(mContext, resultUri)));
        }
        // A RESULT_OK for request code 1008 is passed on to this screen's caller, and the screen
        // then closes.
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Writes the crop to the external cache dir under a random name, e.g. nextInt giving 4271
     * produces "4271uCrop.jpg". The output is locked to a 1:1 aspect ratio. The gesture setting
     * enables the first and third UCrop tabs and disables the second.
     */
    public void startCrop(Uri uri) {
        String destinationFileName = new Random().nextInt(10000) + "uCrop.jpg";
        UCrop.Options options = new UCrop.Options();
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(), destinationFileName)));

        //设置镜头ratio
        uCrop.withAspectRatio(1, 1);

        //UI配置

        //设置可以允许的手势选项
        options.setAllowedGestures(
                UCropActivity.ALL,
                UCropActivity.NONE,
                UCropActivity.ALL);
        options.setToolbarTitle("裁剪");
        options.setToolbarColor(Color.parseColor("#000000"));
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        options.setStatusBarColor(Color.parseColor("#000000"));

        uCrop.withOptions(options);
        uCrop.withAspectRatio(1, 1);
        // Opens the cropper; its result comes back to onActivityResult under UCrop.REQUEST_CROP.
        uCrop.start(this);
    }


}

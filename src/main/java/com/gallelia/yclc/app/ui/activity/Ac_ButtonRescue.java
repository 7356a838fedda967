/*
 * Photos pass three steps before they count: Matisse picks or captures one image, UCrop crops it
 * square, and the crop is uploaded. Each upload's returned path is added to the adapter, and at
 * submit the adapter's URLs are joined with commas into rescueUrl. The car and the place come back
 * through startActivityForResult, and submit checks car, place and description before building the
 * request from them and the stored member record.
 */
package com.gallelia.yclc.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.blankj.utilcode.util.SizeUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.EvaluationAdapter;
import com.gallelia.yclc.app.listener.CustomOnClick;
import com.gallelia.yclc.app.model.AddRescueBean;
import com.gallelia.yclc.app.model.EvaluationPic;
import com.gallelia.yclc.app.model.MemberInfoModel;
import com.gallelia.yclc.app.model.MessageEvent;
import com.gallelia.yclc.app.model.RescueCarModel;
import com.gallelia.yclc.app.persenter.impl.FileUploadPresenterImpl;
import com.gallelia.yclc.app.persenter.impl.RescueCarPresenterImpl;
import com.gallelia.yclc.app.utils.SpaceItemDecoration;
import com.gallelia.yclc.app.utils.StringUtils;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Files a rescue request: the car in use (Ac_RescueCarList), the place (Ac_MapChooseCar), a
 * description and up to three photos, sent with addRescue. Success posts "RescueSuccess", on which
 * Ac_RescueCar reloads its list.
 */
public class Ac_ButtonRescue extends BaseActivity {

    /**
     * Request codes shared by the presenter callbacks and onActivityResult. They must differ from
     * each other and from UCrop.REQUEST_CROP, which is matched in the same switch.
     */
    private static final int UPLOAD_FILE = 10001;
    private static final int REQUEST_CODE_CHOOSE_PIC = 10002;
    private static final int ADD_RESCUE = 10003;
    private static final int CHOOSE_CAR = 10004;
    private static final int CHOOSE_ADDRESS = 10005;

    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.edt_describe)
    EditText edt_describe;
    @BindView(R.id.rv_validate_mug)
    RecyclerView rv_validate_mug;

    EvaluationAdapter evaluationAdapter;
    RescueCarPresenterImpl rescueCarPresenter;
    FileUploadPresenterImpl fileUploadPresenter;
    /**
     * Both stay null until a pick returns RESULT_OK, and submit refuses to send while either is
     * null.
     */
    RescueCarModel rescueCarModel;
    PoiInfo poiInfo;

    /**
     * Given to the photo adapter as its tap handler, which ignores view and position. It asks for
     * storage and camera permissions first and opens the picker only once they are granted.
     */
    CustomOnClick customOnClick = (view, position) -> Acp.getInstance(Ac_ButtonRescue.this).request(new AcpOptions.Builder()
            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            .setDeniedMessage("拒绝此权限应用部分功能可能受限,是否确认拒绝。")
            .setRationalMessage("应用需要您的授权，否则将影响正常使用")
            .build(), new AcpListener() {
        @Override
        public void onGranted() {
            // Allows one image per pick, and capture saves through the app's file provider, whose
            // authority must match the one declared for the app. A denial leaves the screen
            // unchanged.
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

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_button_rescue;
    }

    @Override
    public void initView() {
        initTitle("一键救援");
        rescueCarPresenter = new RescueCarPresenterImpl(this);
        fileUploadPresenter = new FileUploadPresenterImpl(this);
        evaluationAdapter = new EvaluationAdapter(EvaluationPic.getPicDatas(), mContext, customOnClick);
        rv_validate_mug.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Three columns with 8 dp spacing between cells.
        rv_validate_mug.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(8), SizeUtils.dp2px(8), 5));
        rv_validate_mug.setAdapter(evaluationAdapter);
    }

    @OnClick({R.id.ll_car, R.id.ll_address, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_car:
                startActivityForResult(new Intent(mContext, Ac_RescueCarList.class), CHOOSE_CAR);
                break;
            case R.id.ll_address:
                startActivityForResult(new Intent(mContext, Ac_MapChooseCar.class), CHOOSE_ADDRESS);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    public void submit() {
        // Checks stop at the first missing item, in the order car, place, description. Photos are
        // optional, and an empty URL list joins to an empty string.
        String describe = edt_describe.getText().toString().trim();
        if (rescueCarModel == null) {
            showToast("请选择救援车辆");
            return;
        }
        if (poiInfo == null) {
            showToast("请选择救援地点");
            return;
        }
        if (TextUtils.isEmpty(describe)) {
            showToast("请输入故障描述");
            return;
        }
        // Reads the member record saved at login. Name and phone come from that record, while
        // userNo comes from the separate memberNo entry.
        MemberInfoModel memberInfoModel = (MemberInfoModel) SharedPreferencesUtil.getPreferences(AppApplication.getInstance(), "com.gallelia.yclc", "MEMBER_INFO");
        AddRescueBean bean = new AddRescueBean();
        bean.userName = memberInfoModel.getRealName();
        bean.userPhone = memberInfoModel.getPhone();
        bean.userNo = SharedPreferencesUtil.getString("com.gallelia.yclc", "memberNo");
        bean.carPlateNo = rescueCarModel.getCarPlateNo();
        bean.carModelName = rescueCarModel.getModelName();
        bean.address = poiInfo.getAddress();
        bean.lon = poiInfo.getLocation().longitude;
        bean.lat = poiInfo.getLocation().latitude;
        bean.rescueDescribe = describe;
        // For example, uploads that returned a.jpg and b.jpg give "a.jpg,b.jpg".
        bean.rescueUrl = TextUtils.join(",", evaluationAdapter.getUrls());
        showProgressDialog();
        // The progress dialog stays up until onSuccess or onError closes it.
        rescueCarPresenter.addRescue(ADD_RESCUE, bean);
    }

    @Override
    public void onSuccess(BaseModel model, int type) {
        closeProgressDialog();
        // Only the addRescue reply is handled here; other codes just close the dialog.
        if (type == ADD_RESCUE) {
            EventBus.getDefault().post(new MessageEvent("RescueSuccess"));
            showToast(model.getMessage());
            finish();
        }
    }

    @Override
    public void onFileSuccess(BaseModel model, int type) {
        closeProgressDialog();
        if (type == UPLOAD_FILE) {
            evaluationAdapter.addPic((String) model.getData());
        }
    }

    @Override
    public void onError(int code, String msg, int type) {
        // Closes the dialog for any failed request, whether upload or submit, then defers to the
        // base handling.
        closeProgressDialog();
        super.onError(code, msg, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, crop or chooser leaves the current car, place and photos unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_CAR:
                // The car list returns its choice as a Serializable under "details".
                rescueCarModel = (RescueCarModel) data.getSerializableExtra("details");
                tv_car.setText(rescueCarModel.getCarPlateNo() + "  " + rescueCarModel.getModelName());
                break;
            case CHOOSE_ADDRESS:
                // The map returns a PoiInfo parcel under "return".
                poiInfo = data.getParcelableExtra("return");
                tv_address.setText(poiInfo.getAddress());
                break;
            case REQUEST_CODE_CHOOSE_PIC:
                // Only the first result is used, matching maxSelectable(1).
                Uri uri = Matisse.obtainResult(data).get(0);
                // Crops into a cache file named with a random number below 10000, such as
                // 4821uCrop.jpg, with a forced 1:1 ratio. The crop result comes back under
                // UCrop.REQUEST_CROP.
                UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(), new Random().nextInt(10000) + "uCrop.jpg")))
                        .withAspectRatio(1, 1).start(this);
                break;
            case UCrop.REQUEST_CROP:
                // Turns the crop's output Uri into a file path and uploads it, and the reply
                // arrives in onFileSuccess under UPLOAD_FILE.
                showProgressDialog();
                fileUploadPresenter.uploadFile(UPLOAD_FILE, new File(StringUtils.getPathByUri4kitkat(mContext, UCrop.getOutput(data))));
                break;
        }
    }
}

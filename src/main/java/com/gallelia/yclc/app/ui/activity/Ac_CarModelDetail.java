/*
 * Shows a car model's details for the id in the launching intent. initView sets up a four-column
 * config grid and a full-screen image viewer, then requests the details. onSuccess keeps the
 * response in model and fills the cover picture, picture count, name, color, description, tag
 * labels and config grid from it. Tapping the cover or the picture row opens the viewer over every
 * picture of the model, and Back closes the viewer before it leaves the screen.
 */
package com.gallelia.yclc.app.ui.activity;

import com.gallelia.yclc.BuildConfig;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import byc.imagewatcher.ImageWatcher;

import com.pelverix.core.network.model.BaseModel;
import com.blankj.utilcode.util.SizeUtils;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.CarModelDetailAdapter;
import com.gallelia.yclc.app.model.CarModelDetailBean;
import com.gallelia.yclc.app.persenter.impl.CarModelDetailImpl;
import com.gallelia.yclc.app.utils.PicassoSimpleLoader;
import com.gallelia.yclc.app.utils.SpaceItemDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Ac_CarModelDetail extends BaseActivity {
    /**
     * Request code that routes the detail response in onSuccess.
     */
    private static final int DETAIL_CODE = 100001;
    @BindView(R.id.iv_carpic)
    ImageView ivCarpic;
    @BindView(R.id.v_image_watcher)
    ImageWatcher vImageWatcher;
    @BindView(R.id.tv_carmodel)
    TextView tvCarmodel;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_series)
    TextView tvSeries;
    @BindView(R.id.tv_pic_count)
    TextView tvPicCount;
    @BindView(R.id.ll_pics)
    LinearLayout llPics;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    CarModelDetailImpl presenter;
    /**
     * Null until a response with data arrives, and picture taps do nothing until then.
     */
    private CarModelDetailBean model;
    private CarModelDetailAdapter carModelDetailAdapter;
    /**
     * Backing list of carModelDetailAdapter, refilled in place by onSuccess.
     */
    List<CarModelDetailBean.ListConfig> datalist = new ArrayList<>();
    private String modelId;

    @Override
    public void initView() {
        modelId = getIntent().getStringExtra("modelId");
        initTitle("车型详情");
        presenter = new CarModelDetailImpl(this);
        carModelDetailAdapter = new CarModelDetailAdapter(this, datalist, R.layout.item_carmodeldetail);
        rvRecord.setLayoutManager(new GridLayoutManager(this, 4));
        // Spacing values are given in dp and converted to pixels for the decoration.
        rvRecord.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10), SizeUtils.dp2px(10), 4));
        rvRecord.setAdapter(carModelDetailAdapter);
        initImageWatcher();
        // Sent last, so the adapter and the viewer exist before the response can reach them.
        presenter.getDetail(DETAIL_CODE, modelId);
    }

    private void initImageWatcher() {
        // Shown in the viewer for any picture that fails to load.
        vImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        vImageWatcher.setLoader(new PicassoSimpleLoader());
        vImageWatcher.setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int state) {

            }

            @Override
            public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state) {

            }
        });
    }

    /**
     * The picture row and the cover both open the viewer. Each relative path gets
     * BuildConfig.IMG2_URL, as the cover does in onSuccess, and the viewer starts at the first
     * picture. With no paths, nothing opens.
     */
    @OnClick({R.id.ll_pics, R.id.iv_carpic})
    public void onll_pics() {
        if (model == null) return;
        List<Uri> list = new ArrayList<>();
        if (model.listUrl != null && !model.listUrl.isEmpty()) {
            for (String url : model.listUrl) {
                list.add(Uri.parse(BuildConfig.IMG2_URL + url));
            }
            vImageWatcher.show(list,0);
        }
    }

    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        switch (requestCode) {
            case DETAIL_CODE:
                // A response whose data is null changes nothing on screen.
                this.model = (CarModelDetailBean) model.getData();
                if (this.model != null) {
                    if (this.model.listUrl != null && !this.model.listUrl.isEmpty()) {
                        // The count is the number of paths followed by the unit 张, and the cover
                        // loads the first path.
                        tvPicCount.setText(this.model.listUrl.size() + "张");
                        Picasso.with(mContext).load(BuildConfig.IMG2_URL + this.model.listUrl.get(0)).into(ivCarpic);
                    }
                    // Brand, model and series are joined with no separators, and each is skipped
                    // when empty.
                    tvCarmodel.setText(new StringBuilder()
                            .append(!TextUtils.isEmpty(this.model.brandName) ? this.model.brandName : "")
                            .append(!TextUtils.isEmpty(this.model.modelName) ? this.model.modelName : "")
                            .append(!TextUtils.isEmpty(this.model.seriesName) ? this.model.seriesName : "").toString());
                    // An empty color or description shows -- instead.
                    tvColor.setText(new StringBuilder().append("颜色：").append(!TextUtils.isEmpty(this.model.color) ?
                            this.model.color : "--").toString());
                    tvSeries.setText(!TextUtils.isEmpty(this.model.modelInfo) ? this.model.modelInfo : "--");
                    // Tag 3 uses both labels, while 1 and 2 use only the second. Any other value,
                    // or none, leaves label visibility as it was.
                    switch (this.model.carTags == null ? "" : this.model.carTags) {
                        case "1":
                            tvLabel.setVisibility(View.GONE);
                            tvLabel2.setVisibility(View.VISIBLE);
                            tvLabel2.setText("热销");
                            break;
                        case "2":
                            tvLabel.setVisibility(View.GONE);
                            tvLabel2.setVisibility(View.VISIBLE);
                            tvLabel2.setText("折扣");
                            break;
                        case "3":
                            tvLabel.setVisibility(View.VISIBLE);
                            tvLabel2.setVisibility(View.VISIBLE);
                            tvLabel.setText("热销");
                            tvLabel2.setText("折扣");
                            break;
                        case "0":
                            tvLabel.setVisibility(View.GONE);
                            tvLabel2.setVisibility(View.GONE);
                            break;
                    }//0-普通 1—热销 2—折扣 3—热销折扣
                    // An empty or null config list keeps the current grid items, and the adapter
                    // is notified either way.
                    if (this.model.listConfig != null && !this.model.listConfig.isEmpty()) {
                        datalist.clear();
                        datalist.addAll(this.model.listConfig);
                    }
                    carModelDetailAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // handleBackPressed returns true when the viewer consumed the press. Only otherwise does
        // the screen close.
        if (vImageWatcher.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_carmodeldetail;
    }
}

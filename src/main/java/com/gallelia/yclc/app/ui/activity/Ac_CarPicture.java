/*
 * Shows a vertical list of car pictures whose entries arrive with the launching intent under
 * "carPics". initView reads the extras, builds the adapter over that list and attaches it to the
 * RecyclerView. The presenter is created here but issues no request in this class, so onSuccess
 * only delegates to the base activity, and onError also closes the progress dialog.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pelverix.core.network.model.BaseModel;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.adapter.CarPicAdapter;
import com.gallelia.yclc.app.persenter.impl.CarInfoPresenterImpl;

import java.util.ArrayList;

/**
 *
 *  车辆图片
 *
 */
public class Ac_CarPicture extends BaseActivity{
    @BindView(R.id.rcy_car_pic)
    RecyclerView rcy_car_pic;
    String modelId;
    CarPicAdapter carPicAdapter;
    CarInfoPresenterImpl carInfoPresenter;
    ArrayList<String> carPics=new ArrayList<>();
    private static final int PIC_ACTION = 100001;


    @Override
    public void initView() {
        initTitle("车辆图片");
        modelId=getIntent().getStringExtra("modelId");
        // This replaces the empty list from the field initializer. If the intent lacks this extra,
        // the call returns null and the adapter receives null.
        carPics=getIntent().getStringArrayListExtra("carPics");
        carInfoPresenter=new CarInfoPresenterImpl(this);
        carPicAdapter=new CarPicAdapter(mContext,carPics,R.layout.item_car_pic);
        rcy_car_pic.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_car_pic.setAdapter(carPicAdapter);
    }


    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        super.onSuccess(model, requestCode);
    }

    @Override
    public void onError(int errorCode, String message, int requestCode) {
        super.onError(errorCode, message, requestCode);
        closeProgressDialog();
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_car_picture;
    }

}

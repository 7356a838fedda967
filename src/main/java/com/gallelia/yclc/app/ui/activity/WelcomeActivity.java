/*
 * Startup screen that gathers a location and the app configuration before opening the main travel
 * screen. initView checks whether GPS is on; if it is not, a dialog offers the system location
 * settings, and both dialog choices then lead to initPermission, whose granted and denied
 * callbacks both start a Baidu location fix. The listener stores any result in
 * AppApplication.mLocation, stops the client and, after a two-second pause on a background thread,
 * sends the config request with the coordinates. onSuccess saves the returned config to
 * preferences and opens Ac_TravelMain, ending this screen.
 */
package com.gallelia.yclc.app.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.AppApplication;
import com.gallelia.yclc.app.BaseActivity;
import com.gallelia.yclc.app.dialog.CustomDialog;
import com.gallelia.yclc.app.model.InitAppModel;
import com.gallelia.yclc.app.persenter.impl.HomePresenterImpl;

import java.util.List;

/**
 * 引导页
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * GPS prompt, created only when GPS is off; its own click listener dismisses it through this
     * field.
     */
    CustomDialog customDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before a content view is set, so these window
        // calls come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        if (getActionBar() != null){
            getActionBar().hide();
        }
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.welcome_activity;
    }

    Intent intent;

    /**
     * Created in initView; the location listener's background task calls it, so initView must run
     * before any location callback arrives.
     */
    HomePresenterImpl homePresenter;

    /**
     * Holds the last config reply, which is also stored whole under the "initAppModel" preference
     * key.
     */
    InitAppModel initAppModel;

    @Override
    public void initView() {
        homePresenter=new HomePresenterImpl(this);
        // A GPS check that returns true goes straight to permissions; false shows the prompt
        // first.
        if (isOPen(mContext)){
            initPermission();
        }else {
            customDialog = new CustomDialog(mContext, R.style.custom_prompt_dialog,
                    "您还没有打开GPS，可能会造成定位不准确或定位失败，届时将无法使用APP,建议您开启！", "温馨提示",
                    "取消", "去打开", new CustomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // Confirm opens the location settings under request code 887, and
                    // onActivityResult continues from there; cancel skips the settings and asks
                    // for permissions at once.
                    if (confirm) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                       startActivityForResult(intent , 887);
                    } else {
                        initPermission();

                    }
                    customDialog.dismiss();
                }
            });

            customDialog.show();
        }
    }

    /**
     * Requests four permissions in one call. Both callbacks start location, so a denial limits
     * features but never blocks startup.
     */
    public void initPermission(){
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE)
                .setDeniedMessage("拒绝此权限应用部分功能可能受限,是否确认拒绝。")
                .setRationalMessage("应用需要您的授权，否则将影响正常使用")
                .build(), new AcpListener() {

            @Override
            public void onGranted() {
                initLocation();
            }

            @Override
            public void onDenied(List<String> list) {
                initLocation();
            }
        });
    }

    @Override
    public void onSuccess(BaseModel model, int requestId) {
        super.onSuccess(model, requestId);
        // Only the INIT_APP_CONFIG reply moves on. Each config field is saved under
        // "com.gallelia.yclc" before Ac_TravelMain opens. finish() keeps Back from returning to this
        // screen.
        if (requestId == INIT_APP_CONFIG){
            initAppModel= (InitAppModel) model.getData();
            SharedPreferencesUtil.putString("com.gallelia.yclc", "callCommissioner", initAppModel.getCallCommissioner());
            SharedPreferencesUtil.putInt("com.gallelia.yclc", "dayTime", initAppModel.getDayTime());
            SharedPreferencesUtil.putInt("com.gallelia.yclc", "appointmentTime", initAppModel.getAppointmentTime());
            SharedPreferencesUtil.putInt("com.gallelia.yclc", "appointmentDay", initAppModel.getAppointmentDay());
            SharedPreferencesUtil.putInt("com.gallelia.yclc", "mStartTimeMinutes", initAppModel.getmStartTimeMinutes());
            SharedPreferencesUtil.putInt("com.gallelia.yclc", "mEndTimeMinutes", initAppModel.getmEndTimeMinutes());
            SharedPreferencesUtil.putPreferences(AppApplication.getInstance(),"com.gallelia.yclc", "initAppModel",initAppModel);
            intent = new Intent(mContext , Ac_TravelMain.class);
            startActivity(intent);
            finish();

        }
    }

    /**
     * Each call builds and starts a new LocationClient with the shared listener; results arrive in
     * MyLocationListener.onReceiveLocation.
     */
    public void initLocation()
    {
        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener( myListener );    //注册监听函数
        LocationClientOption option = new LocationClientOption();
       option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
       // The latitude and longitude later sent to initAppConfig are in this coordinate system.
       option.setCoorType("bd09ll");//设置返回经纬度坐标类型
       option.setIsNeedAddress(true);
       mLocationClient.setLocOption(option);
        mLocationClient.start();

    }
    //初始化LocationClient类
    public LocationClient mLocationClient = null;

    private MyLocationListener myListener = new MyLocationListener();

    /**
     * Every callback, with or without a result, stops the client and schedules the config request,
     * so startup goes on even when no fix was found.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation mLocation){
            if (mLocation != null){
                // Only a non-null result is stored. The request below reads its coordinates from
                // AppApplication.mLocation, or sends 0, 0 while none is stored.
                AppApplication.mLocation=mLocation;
                Log.e("定位结果",mLocation.getCity());
            }
            mLocationClient.stop();
            // The two-second wait runs off the main thread. Because the request is in finally, it
            // is sent even if the sleep is interrupted.
            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    try {
                        Thread.sleep(2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }finally {
                        homePresenter.initAppConfig(INIT_APP_CONFIG,
                                AppApplication.mLocation == null ? 0 : AppApplication.mLocation.getLatitude(),
                                AppApplication.mLocation == null ? 0 : AppApplication.mLocation.getLongitude()
                        );
                    }
                    return null;
                }
            }.execute();

        }
    }

    /**
     * 判断GPS是否开启
     */
    public boolean isOPen(Context context) {
        // Only the GPS provider is checked, so a device with just network location enabled still
        // gets the prompt.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            return true;
        }

         return  false;

    }

    /**
     * Tags the config request; onSuccess acts only on replies carrying this id.
     */
    public static final int INIT_APP_CONFIG=10001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code continues, so permissions are requested even if the user came back
        // without turning GPS on.
        if (requestCode==887){
            initPermission();
        }
    }
}

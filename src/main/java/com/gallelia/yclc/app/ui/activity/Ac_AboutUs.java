/*
 * Shows the about page, with the version name read at runtime through getAppVersionName so the
 * text follows the installed build.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;

/**
 * 关于我们
 */
public class Ac_AboutUs extends BaseActivity {

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_about_us;
    }

    @Override
    public void initView() {
        initTitle("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 V" + getAppVersionName(mContext));
    }
}

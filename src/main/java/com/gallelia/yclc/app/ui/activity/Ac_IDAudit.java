/*
 * Audit screen that saves the censorStatus it was launched with and, when that status is 1, closes
 * at once with RESULT_OK.
 */
package com.gallelia.yclc.app.ui.activity;

import android.os.Bundle;

import com.pelverix.core.utils.SharedPreferencesUtil;
import com.gallelia.yclc.R;
import com.gallelia.yclc.app.BaseActivity;

/**
 * 审核
 */
public class Ac_IDAudit extends BaseActivity {

    int    censorStatus;

    @Override
    public int getContentViewId(Bundle savedInstanceState) {
        return R.layout.ac_id_audit;
    }

    @Override
    public void initView() {
        initTitle("审核");
        censorStatus = getIntent().getIntExtra("censorStatus",0);
        SharedPreferencesUtil.putInt("com.gallelia.yclc","censorStatus", censorStatus);

        // Any other status leaves the screen open without setting a result.
        if(censorStatus==1){
            setResult(RESULT_OK);
            finish();
        }
    }
}

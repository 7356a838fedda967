// Stand-in for the UnionPay payment control's PayActivity: no payment service here, so it finishes
// at once with pay_result "cancel". Only test code in this package may change the answer.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    static String payResult = "cancel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult("success".equals(payResult) ? RESULT_OK : RESULT_CANCELED,
                new Intent().putExtra("pay_result", payResult));
        finish();
    }
}

// Stand-in for the UnionPay payment control's UPPayAssistEx: starts the stand-in payment activity,
// which returns pay_result to the calling activity's onActivityResult.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class), 10);
        return 0;
    }
}

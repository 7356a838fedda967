package com.unionpay.uppay;

/** Test-only switch of the UnionPay stand-in: paid ("success") or, as it is otherwise, "cancel". */
public class UnionPayAnswer {
    public static void paid(boolean paid) {
        PayActivity.payResult = paid ? "success" : "cancel";
    }
}

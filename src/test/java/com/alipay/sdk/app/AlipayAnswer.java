package com.alipay.sdk.app;

/** Test-only switch of the Alipay stand-in: paid (9000) or, as it is otherwise, cancelled by the user (6001). */
public class AlipayAnswer {
    public static void paid(boolean paid) {
        PayTask.resultStatus = paid ? "9000" : "6001";
    }
}

/*
 * Builds payment requests for daily orders, long orders, recharges and violation fines. The switch
 * on the payment method picks how the reply is read: "2" reads a WxPayBean, while the other
 * handled values read a String. The fund-authorisation freeze call sends an empty map. Every
 * request carries the saved token and the fixed orderSource "2".
 */
package com.gallelia.yclc.app.persenter.impl;

import com.pelverix.core.BasePresenter;
import com.pelverix.core.BaseView;
import com.pelverix.core.network.model.BaseModel;
import com.pelverix.core.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.gallelia.yclc.app.model.WxPayBean;
import com.gallelia.yclc.app.persenter.PayPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;

public class PayPresenterImpl extends BasePresenter implements PayPresenter {

    public PayPresenterImpl(BaseView view) {
        super(view);
    }

    @Override
    public void getOrderStr(int requestCode, String orderNo, String memberNo, String payType) {
        // A switch on a String throws NullPointerException for a null payType. Any value other
        // than "1", "2", "3" or "7" matches no case, so no request is sent.
        switch (payType) {
            case "1":
            case "3":
            case "7":
                // Locals declared in one case stay in scope for the whole switch block, which is
                // why each case needs its own names, such as type, dataType and dataTypeBalance.
                Type type = new TypeToken<BaseModel<String>>() {
                }.getType();

                HashMap<String, String> params = new HashMap<>();
                params.put("memberNo", memberNo);
                params.put("orderNo", orderNo);
                params.put("paymentMethod", payType);
                params.put("orderSource", "2");
                // orderType "D" marks this as an order payment. getRecharge posts to the same
                // getOrderStr.do with "C" instead.
                params.put("orderType", "D");

                // For example, payType "3" falls to this branch: the map holds paymentMethod "3"
                // and orderType "D", and the reply is read as a String.
                doPost(type, "app/pay/getOrderStr.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));

                break;
            case "2":    //微信
                // Same endpoint and fields as the branch above; only the reply type changes, to
                // WxPayBean.
                Type dataType = new TypeToken<BaseModel<WxPayBean>>() {
                }.getType();

                HashMap<String, String> dataParams = new HashMap<>();
                dataParams.put("memberNo", memberNo);
                dataParams.put("orderNo", orderNo);
                dataParams.put("paymentMethod", payType);
                dataParams.put("orderSource", "2");
                dataParams.put("orderType", "D");

                doPost(dataType, "app/pay/getOrderStr.do", dataParams, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
                break;
        }
    }

    @Override
    public void getLongOrderStr(int requestCode, String orderNo, String memberNo, String payType, String money) {
        switch (payType) {
            case "1":
            case "3":
            case "7":
                Type type = new TypeToken<BaseModel<String>>() {
                }.getType();

                HashMap<String, String> params = new HashMap<>();
                params.put("memberNo", memberNo);
                params.put("orderNo", orderNo);
                params.put("paymentMethod", payType);
                params.put("orderSource", "2");
                params.put("trnasactionAmount", money);

                // Cases "1", "3" and "7" share this String-reply request; only "2" builds the
                // WxPayBean request below.
                doPost(type, "app/pay/longOrderPay.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));

                break;
            case "2":    //微信
                Type dataType = new TypeToken<BaseModel<WxPayBean>>() {
                }.getType();

                HashMap<String, String> dataParams = new HashMap<>();
                dataParams.put("memberNo", memberNo);
                dataParams.put("orderNo", orderNo);
                dataParams.put("paymentMethod", payType);
                dataParams.put("orderSource", "2");
                dataParams.put("trnasactionAmount", money);

                doPost(dataType, "app/pay/longOrderPay.do", dataParams, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
                break;
        }
    }

    @Override
    public void getRecharge(int requestCode, String memberNo, String money, String payType) {
        // A recharge handles only "1" and "2". For example, payType "3" or "7" matches no case
        // here, so nothing is posted, although getOrderStr accepts both.
        switch (payType) {
            case "1":
                Type type = new TypeToken<BaseModel<String>>() {
                }.getType();

                HashMap<String, String> params = new HashMap<>();
                params.put("memberNo", memberNo);
                params.put("trnasactionAmount", money);
                params.put("paymentMethod", payType);
                params.put("orderSource", "2");
                // No orderNo is sent for a recharge; the amount and orderType "C" take its place.
                params.put("orderType", "C");

                doPost(type, "app/pay/getOrderStr.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));

                break;
            case "2":    //微信
                Type dataType = new TypeToken<BaseModel<WxPayBean>>() {
                }.getType();

                HashMap<String, String> dataParams = new HashMap<>();
                dataParams.put("memberNo", memberNo);
                dataParams.put("trnasactionAmount", money);
                dataParams.put("paymentMethod", payType);
                dataParams.put("orderSource", "2");
                dataParams.put("orderType", "C");

                doPost(dataType, "app/pay/getOrderStr.do", dataParams, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
                break;
        }

    }

    @Override
    public void fundAuthOrderAppFreeze(int requestCode) {
        Type type = new TypeToken<BaseModel<String>>() {
        }.getType();

        // The map stays empty, so the request body holds no fields.
        HashMap<String, String> params = new HashMap<>();

        doPost(type, "app/pay/fundAuthOrderAppFreeze.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
    }

    @Override
    public void illegalOrder(int requestCode, String memberNo, String orderNo, String illegalAmount, String paymentMethod) {
        // Violation payments handle "1" through "4" and "7". Only "2" expects WxPayBean. The others
        // build the same map and read a String.
        switch (paymentMethod) {
            case "1":
            case "7":
                // Cases "1" and "7" share this String-reply request with the amount under
                // "illegalAmount".
                Type type = new TypeToken<BaseModel<String>>() {
                }.getType();

                HashMap<String, String> params = new HashMap<>();
                params.put("memberNo", memberNo);
                params.put("orderNo", orderNo);
                params.put("illegalAmount", illegalAmount);
                params.put("paymentMethod", paymentMethod);
                params.put("orderSource", "2");

                doPost(type, "app/pay/illegalOrder.do", params, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));

                break;
            case "2":    //微信
                // Only the reply type differs from the other branches; the map and the endpoint
                // are the same.
                Type dataType = new TypeToken<BaseModel<WxPayBean>>() {
                }.getType();

                HashMap<String, String> dataParams = new HashMap<>();
                dataParams.put("memberNo", memberNo);
                dataParams.put("orderNo", orderNo);
                dataParams.put("illegalAmount", illegalAmount);
                dataParams.put("paymentMethod", paymentMethod);
                dataParams.put("orderSource", "2");

                doPost(dataType, "app/pay/illegalOrder.do", dataParams, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
                break;
            case "3":
                // This branch builds exactly the same map and reply type as cases "1" and "7".
                Type dataTypeBalance = new TypeToken<BaseModel<String>>() {
                }.getType();

                HashMap<String, String> dataParamsBalance = new HashMap<>();
                dataParamsBalance.put("memberNo", memberNo);
                dataParamsBalance.put("orderNo", orderNo);
                dataParamsBalance.put("illegalAmount", illegalAmount);
                dataParamsBalance.put("paymentMethod", paymentMethod);
                dataParamsBalance.put("orderSource", "2");

                doPost(dataTypeBalance, "app/pay/illegalOrder.do", dataParamsBalance, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
                break;
            case "4":
                // Same map and String reply again, kept as a separate case with its own local
                // names.
                Type dataTypeHB = new TypeToken<BaseModel<String>>() {
                }.getType();

                HashMap<String, String> dataParamsHB = new HashMap<>();
                dataParamsHB.put("memberNo", memberNo);
                dataParamsHB.put("orderNo", orderNo);
                dataParamsHB.put("illegalAmount", illegalAmount);
                dataParamsHB.put("paymentMethod", paymentMethod);
                dataParamsHB.put("orderSource", "2");

                doPost(dataTypeHB, "app/pay/illegalOrder.do", dataParamsHB, requestCode, SharedPreferencesUtil.getString("com.gallelia.yclc", "token"));
                break;
        }
    }

}

/*
 * Static date helpers and two QMUI message dialogs. strToDate depends on strToDateLong's parsing.
 * Each dialog is built and shown at once, and its actions close it.
 */
package com.gallelia.yclc.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.gallelia.yclc.app.model.FeeDetailBean;
import com.gallelia.yclc.app.model.NewOrderDetailBean;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类及简单对话框
 */
public class DataUtils {

    /**
     * 将 "yyyy-MM-dd HH:mm:ss" 格式的字符串转为 Date，无法解析时返回 null
     */
    public static Date strToDateLong(String strDate) {
        // A new formatter on each call means nothing is shared between threads. The ParsePosition
        // form returns null instead of throwing on a bad string, and any text after the seconds is
        // ignored.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.parse(strDate, new ParsePosition(0));
    }

    /**
     * 将 "yyyy-MM-dd HH:mm:ss" 格式的字符串按 format 重新格式化，如 "2019-03-05 14:07:00" 得 "2019-03-05"
     */
    public static String strToDate(String strDate, SimpleDateFormat format) {
        // The input must match "yyyy-MM-dd HH:mm:ss"; the output pattern is wholly the caller's
        // format.
        return format.format(strToDateLong(strDate));
    }

    /**
     * 时间戳（毫秒）转为 "yyyy-MM-dd HH:mm"
     */
    public static String timeToDate(Long time) {
        // Formats in the device's default time zone; the Long is unboxed to build the Date.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /**
     * 确认后打开拨号界面并填入号码
     */
    public static void showPhoneCall(String phone, Context context) {
        // ACTION_DIAL only fills in the number in the dialer and places no call itself, so no call
        // permission is needed.
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("拨打电话")
                .setMessage(phone)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "该设备无通话功能", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    /**
     * 长租某一期的费用明细
     */
    public static void showFeeDetailDialog(Context context, FeeDetailBean data, NewOrderDetailBean.Discount discount) {
        // The lines are joined with "\n". A payStatus of 1 shows as paid and any other value as
        // unpaid, and empty text fields show as "--". Amounts are printed as stored, with no
        // rounding.
        String message = "租期：" + text(data.tenancyTime)
                + "\n应收租金：¥" + data.rentReceived
                + "\n实收租金：¥" + data.rentPaid
                + "\n优惠前金额：¥" + discount.beforeDiscountAmount
                + "\n优惠后金额：¥" + discount.afterDiscountAmount
                + "\n逾期天数：" + data.overdue
                + "\n支付状态：" + (data.payStatus == 1 ? "已付款" : "未付款")
                + "\n支付时间：" + text(data.payTime)
                + "\n支付方式：" + text(data.payMethods);
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("第" + discount.termsNo + "期费用明细")
                .setMessage(message)
                .addAction("确定", (dialog, index) -> dialog.dismiss())
                .show();
    }

    private static String text(String s) {
        return TextUtils.isEmpty(s) ? "--" : s;
    }
}

/*
 * Holds fixed string values shared across the app: the SharedPreferences name and the key names
 * stored in it, one image base address taken from the build configuration, and names for app
 * settings such as the service phone and business hours. Callers must reuse these exact strings. A
 * value can differ from its field name: MEMBER_NUMBER holds "memberNo" and MEMBER_INFO holds
 * "MEMBER_INFO".
 */
package com.gallelia.yclc.data;

import com.gallelia.yclc.BuildConfig;

/**
 * 常量类
 */
public class AppConfig {

    public static final String SP_NAME = "com.gallelia.yclc";//SharedPreferences 名称
    public static final String IS_SHOW = "isShow";//引导页显示状态
    public static final String TOKEN = "token";//用户身份验证
    public static final String MEMBER_NUMBER = "memberNo";//用户身份验证 会员No
    public static final String CENSOR_STATUS = "censorStatus";//用户认证状态
    public static final String INIT_APP_MODEL = "initAppModel";//App 配置信息
    public static final String HISTORICAL_CITY = "Historical_city";//当前所在城市
    public static final String MEMBER_INFO = "MEMBER_INFO";//登录信息
    public static final String VERIFICATIONCODE_KEY = "VERIFICATION_CODE_KEY_PLACEHOLDER";//验证码校验

    //资源路径
    public static final String image = BuildConfig.IMG_URL;

    /**
     * From here on, each value spells the same as its own field name, for example phone holds
     * "phone".
     */
    public static final String phone = "phone";//客服电话
    public static final String weChatCode = "weChatCode";//服务号图片地址
    public static final String callCommissioner = "callCommissioner";//调佣电话
    public static final String appointmentDay = "appointmentDay";//最快几日支付预约
    public static final String appointmentTime = "appointmentTime";
    public static final String mStartTimeMinutes="mStartTimeMinutes";//营业开始时间
    public static final String mEndTimeMinutes= "mEndTimeMinutes";//营业结束时间
    public static final String dayTime ="dayTime";//营业开始结束时间
}

/*
 * Collects the document addresses and server endpoint paths the app uses. The agreement pages are
 * built by joining one base address from the build configuration with a file name. Every endpoint
 * is a relative path with no leading slash, so the caller must put a server base address in front
 * of it. The endpoints are grouped by short-term rental, the user's own section, and long-term
 * rental. Some fields hold the same path, or a path whose name differs from the field's name, so
 * look up the path by its value, not its field name.
 */
package com.gallelia.yclc.data;

import com.gallelia.yclc.BuildConfig;

/**
 * 常量类
 */
public class Constants {

     /**
      * The four agreement constants below are joined with this value when the class loads. TOS_URL
      * must therefore end with a separator: for a base "B/", AGREEMENT_SERVICE becomes
      * "B/fuwuxieyi.html", but for a base "B" it would become "Bfuwuxieyi.html".
      */
     public static final String url = BuildConfig.TOS_URL;//协议文件地址

    public static final String AGREEMENT_SERVICE = url + "fuwuxieyi.html";//服务协议
    public static final String AGREEMENT_HELP = url + "shiyongshuoming.html";//使用说明
    public static final String AGREEMENT_RETURN = url + "hetongxuzhi.html";//退还车事项
    public static final String AGREEMENT_PRIVACY = url + "yinsishuoming.html";//隐私说明
    /**
     * This is a complete address of its own and is not built from url, so changing TOS_URL does
     * not affect it.
     */
    public static final String AGREEMENT_QUESTION = "https://mp.weixin.qq.com/s/Hhc6sWRb5axqzmPjz49SHg";//常见问题

    /*--------------------------------短租-----------------------------------*/
    public static final String getHomeAdvertData = "app/home/getHomeAdvertData.do";//获取广告轮播图
    /**
     * Both store endpoints are kept side by side and differ only by the "New" suffix in the path.
     * A caller picks one by choosing the field.
     */
    public static final String getStoreData = "app/store/getStoreData.do"; //获取门店短租
    public static final String getStoreDataNew = "app/store/getStoreDataNew.do"; //获取门店短租
    public static final String getHomeCarModelData = "app/home/getHomeCarModelData.do"; //获取看车
    public static final String initAppConfig = "app/appConfig/initAppConfig.do"; //获取APP参数
    public static final String getCity = "app/home/getCity.do"; //获取城市数据
    /**
     * The field is named register, but its path is the member login endpoint.
     */
    public static final String register = "app/member/login.do"; //查询注册
    public static final String illegalOrder = "app/pay/illegalOrder.do"; //违章费用支付
    public static final String memberInfo = "app/member/memberInfo.do"; //查询用户认证信息
    public static final String memberCouponList = "app/orderday/memberCouponList.do";//查询优惠券
    public static final String dataSubmit = "app/orderday/dataSubmit.do"; //提交订单
    public static final String getOrderStr = "app/pay/getOrderStr.do";  //订单支付宝支付信息
    /**
     * The path is longOrderPay.do, not getLongOrderStr, so search for the path string when tracing
     * server calls.
     */
    public static final String getLongOrderStr = "app/pay/longOrderPay.do";  //订单支付宝支付信息
    public static final String confirmOrder = "app/orderday/confirmOrder.do";  //租车确定
    public static final String underwayOrder = "app/home/underwayOrder.do";  //进行中订单
    public static final String orderList = "app/orderday/list.do";  //短租订单列表
    public static final String checkDrivingLicence = "app/member/checkDrivingLicence.do";  //查询驾驶证认证信息
    public static final String updatePass = "app/member/updatePass.do";  //修改密码
    public static final String getMessageList = "app/message/getMessageList.do";  //消息列表
    public static final String message_details = "app/message/details.do";  //消息内容
    public static final String unreadCount = "app/message/unreadCount.do";  //是否有未读信息
    public static final String picList = "app/carPicInfo/list.do";//获取图片列表
    public static final String cancelOrderDaypPrompt = "app/orderday/cancelOrderDaypPrompt.do";  //短租取消订单前通知

    public static final String getSelectCarModelData = "app/carInfo/getSelectCarModelData.do";  //获取最低价车型

    public static final String orderDayDetail = "app/orderday/orderDayDetail.do";  //订单详情
    public static final String checkCard = "app/member/checkCard.do";  //查询信用卡认证信息

    public static final String sendVerificationCode = "app/member/sendVerificationCode.do";  //发送验证码

    public static final String cancelOrderDay = "app/orderday/cancelOrderDay.do";  //短租订单取消

    public static final String getDifferentCity = "app/carInfo/getDifferentCity.do";  //获取identifier

    /**
     * This path is the same string as preAuthorizedPayForOrder in the long-rental group. Both
     * fields reach one endpoint.
     */
    public static final String fundAuthOrderAppFreeze = "app/pay/fundAuthOrderAppFreeze.do";  //预授权接口

    public static final String fundAuthOrderUnFreeze = "app/pay/fundAuthOrderUnFreeze.do";  //预授解授权

    public static final String fundAuthQuery = "app/pay/fundAuthQuery.do";  //查询预授金额（申请开票）


    /*--------------------------------我的-----------------------------------*/

    public static final String personalPro = "app/member/personalPro.do"; //个人资料变更
    public static final String comments = "app/orderday/comments.do"; //短租评价
    public static final String addRescue = "app/rescue/addRescue.do"; //发起 救援申请
    public static final String getRescueList = "app/rescue/getRescueList.do"; //获取救援列表
    public static final String getOngoingRescue = "app/rescue/getOngoingRescue.do";//进行中的救援列表
    public static final String rescueComments = "app/rescue/rescueComments.do";//提交救援评价
    public static final String updateMemberBasic = "app/member/updateMemberBasic.do";//修改用户基本信息
    public static final String mobileList = "app/invoice/mobileList.do";//获取开票记录
    public static final String queryMemberCarIllegalData = "app/member/queryMemberCarIllegalData.do";//获取车辆列表
    public static final String forRenewal = "app/orderday/forRenewal.do";//短租续租
    public static final String getMemberDepositList = "app/member/getMemberDepositList.do";//获取保证金退款记录
    public static final String getOngoingOrder = "app/rescue/getOngiongOrder.do";//进行中的救援详情
    public static final String addCustom = "app/custom/addCustom.do";//用户意见反馈
    public static final String applyInvoice = "app/invoice/applyInvoice.do";//用户申请开票
    /**
     * The version check uses an upper-case field name and a mixed-case path. Paths are sent as
     * written, so their case must match the server.
     */
    public static final String CHECKVERSIONURL = "app/home/NewProjectVersion.do"; //获取新版本

    /*--------------------------------长租-----------------------------------*/
    public static final String getLongPurposeList = "app/carInfo/getLongPurposeList.do";//用车目的列表
    public static final String queryLongCarModel = "app/carInfo/queryLongCarModel.do";//长租预约看车，最少价格最低价格
    /**
     * The names cross over: this field points to queryLongCarModelList.do, while
     * querySelectCarData below points to querySelectCarListData.do.
     */
    public static final String querySelectCarListData = "app/carInfo/queryLongCarModelList.do";//条件查询长租车型列表
    public static final String queryLongOrder = "app/longOrder/queryLongOrder.do";//长租下单预览
    public static final String QUERYCARRETURNINFO = "app/longOrder/queryCarReturnInfo.do";//退车说明
    public static final String longOrderNum = "app/longOrder/longOrderNum.do";//长租退出车辆是否有未完成请求数
    public static final String BILLFLOW = "app/longOrder/billFlow.do";//退还车账单流水显示
    public static final String queryLongOrderLIst = "app/longOrder/queryLongOrderLIst.do";//长租我的订单列表
    /**
     * Despite its field name, this is the path that ends in querySelectCarListData.do.
     */
    public static final String querySelectCarData = "app/carInfo/querySelectCarListData.do";//长租看车，车型与门店的联动查询
    public static final String authorizationLogin = "app/member/authorizationLogin.do";//车币兑换微信授权登录
    public static final String setRentalCarOrder = "app/carInfo/setRentalCarOrder.do";
    /**
     * The value is the same as fundAuthOrderAppFreeze above, so both fields call the same
     * endpoint.
     */
    public static final String preAuthorizedPayForOrder = "app/pay/fundAuthOrderAppFreeze.do";//预授权接口
    public static final String CANCELLONGORDER = "app/longOrder/cancelLongOrder.do";
    public static final String queryTourList = "app/tour/queryTourList.do";
    public static final String getTourDetails = "app/tour/getTourDetails.do";//活动详情



}

package com.gallelia.yclc.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 继承JCommonService类，设置为推送的后台服务类。
 */
public class PushService extends JCommonService {
}

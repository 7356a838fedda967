/*
 * Shares a web page to WeChat. The first overload decodes the app icon as the thumbnail and
 * delegates. The second wraps the url in a WXMediaMessage with title, description and an optional
 * thumbnail, puts it in a request for the given scene and sends it through api.
 */
package com.gallelia.yclc.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信分享网页，scene 0 为好友（WXSceneSession），1 为朋友圈（WXSceneTimeline）
 */
public class ShareUtils {

    /**
     * 以应用图标作缩略图
     */
    public static void sendWXMsg(IWXAPI api, Context context, String title, String description, String url, int scene) {
        // If the icon can't be decoded as a bitmap, null comes back and the message goes without a
        // thumbnail.
        sendWXMsg(api, context, title, description, url,
                BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon), scene);
    }

    /**
     * thumb 为 null 时不带缩略图
     */
    public static void sendWXMsg(IWXAPI api, Context context, String title, String description, String url, Bitmap thumb, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // WeChat rejects a thumbnail over 32 KB, so it is scaled down first.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 150, 150, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current milliseconds gives each request its own transaction id,
        // unique per millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // The scene is taken from the caller unchecked.
        req.scene = scene;
        api.sendReq(req);
    }
}

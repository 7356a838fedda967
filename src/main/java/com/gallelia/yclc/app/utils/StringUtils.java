/*
 * Checks phone-number text and turns content or file Uris into file-system paths, using
 * DocumentsContract for document Uris and a MediaStore query of the DATA column for everything
 * else.
 */
package com.gallelia.yclc.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 是否为 11 位手机号码（1 开头，第二位 3-9）
     */
    public static boolean isMobileNO(String mobiles) {
        // Matches the whole string, so "13800000000" passes but "1380000000" (ten digits) or
        // "12800000000" fails; a null argument throws.
        return mobiles.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 根据 Uri 获取文件路径（支持 4.4 及以上的 document Uri）
     */
    public static String getPathByUri4kitkat(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id such as "primary:DCIM/a.jpg" splits into the part before the colon,
            // which is ignored here, and the relative path or row id after it.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Whatever the media type before the colon, the row is looked up in the external
                // Images table by the id after it.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
        }
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        // Column 0 below is DATA because it is the only projected column; the result is null when
        // the cursor is null or has no row.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}

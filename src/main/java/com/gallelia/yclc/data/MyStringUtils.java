/*
 * Provides string helpers. They turn relative or backslash-separated links into full addresses,
 * check whether two lists share any element, and check whether a link is a web address or a
 * userfiles path.
 */
package com.gallelia.yclc.data;

import com.gallelia.yclc.BuildConfig;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 字符串处理工具类
 */
public class MyStringUtils {

    /**
     * 判断是不是一个合法的接口地址，主要是补全绝对路径
     */
    public static String isHttpUrl(String link) {
        // A null or empty link returns "", not null.
        if (!TextUtils.isEmpty(link)) {
            String mLink = link.replace("\\", "/");
            if (!mLink.startsWith("http://") && !mLink.startsWith("https://")) {
                if (mLink.startsWith("/")) {
                    // replace removes every "a/" in API_URL, not only a trailing one. The link's
                    // leading slash is dropped because the base is expected to end with one. For
                    // example, base "h/a/" with link "/p.png" gives "h/p.png".
                    mLink = (BuildConfig.API_URL.replace("a/", "")) + mLink.substring(1);
                } else {
                    mLink = (BuildConfig.API_URL.replace("a/", "")) + mLink;
                }
            }
            // Pipes and commas are stripped from every result, including links that were already
            // absolute.
            return mLink.replace("|", "").replace(",", "");
        } else {
            return "";
        }
    }

    /**
     * 判断是不是一个合法的接口地址，主要是补全绝对路径
     */
    public static String isHttpUrl(String link, String host) {
        if (!TextUtils.isEmpty(link)) {
            String mLink = link.replace("\\", "/");
            if (!mLink.startsWith("http://") && !mLink.startsWith("https://")) {
                if (mLink.startsWith("/")) {
                    // The host is expected to have no trailing slash. A "/" is added only when the
                    // link lacks one, so host "h" with link "p.png" gives "h/p.png".
                    mLink = host + mLink;
                } else {
                    mLink = host + "/" + mLink;
                }
            }
            return mLink.replace("|", "").replace(",", "");
        } else {
            return "";
        }
    }

    /**
     * 检查两个list中是否有重复的元素
     */
    public static boolean isRepetition(ArrayList<String> oldList, ArrayList<String> newsList) {
        // Compares every pair of elements, so the cost grows as the product of the two list sizes.
        // An empty list on either side returns false.
        for (String old : oldList) {
            for (String news : newsList) {
                if (old.equals(news)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断字符串是否是只能通过web打开的URL
     */
    public static boolean isHttpLink(String link) {
        if (!TextUtils.isEmpty(link)) {
            // Unlike isHttpUrl, this check does not change backslashes before testing the
            // prefixes.
            return link.startsWith("http://") || link.startsWith("https://")
                    || link.startsWith("/userfiles") || link.startsWith("userfiles");
        } else {
            return false;
        }
    }
}

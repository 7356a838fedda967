/*
 * Persists OkHttp cookies per host in a private SharedPreferences file, one string set per host,
 * each entry a cookie's toString(). Saving merges the new cookies into the stored ones and
 * rewrites the whole set. Loading reparses the set against the request url and returns unexpired
 * matches. Both public methods are synchronized, so a save's read-merge-write cannot interleave
 * with another call on the same instance.
 */
package com.pelverix.core.network.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the servers' cookies per host for the app, in SharedPreferences, so they outlive the
 * process, and sends back those that match each request.
 */
public class ApiCookie implements CookieJar {

    private final SharedPreferences preferences;

    public ApiCookie(Context context) {
        preferences = context.getSharedPreferences("ApiCookie", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Cookies set on one host are stored under that host only; a sibling host has its own set.
        List<Cookie> kept = load(url);
        for (Cookie cookie : cookies) {
            // A new cookie replaces the one of the same name, domain and path.
            for (int i = kept.size() - 1; i >= 0; i--) {
                Cookie old = kept.get(i);
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    kept.remove(i);
                }
            }
            // A server deleting a cookie sends it with a past expiry: it replaces the stored one
            // here and is then dropped by the expiry filter below.
            kept.add(cookie);
        }
        Set<String> values = new HashSet<>();
        for (Cookie cookie : kept) {
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                values.add(cookie.toString());
            }
        }
        // Replaces the host's whole set, so expired or replaced cookies disappear from storage.
        preferences.edit().putStringSet(url.host(), values).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : load(url)) {
            // Expiry is checked again because stored cookies may have expired since they were
            // saved.
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    private List<Cookie> load(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String value : preferences.getStringSet(url.host(), new HashSet<String>())) {
            // Strings that don't parse against this url are skipped.
            Cookie cookie = Cookie.parse(url, value);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}

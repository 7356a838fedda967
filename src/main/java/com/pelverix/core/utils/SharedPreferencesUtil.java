package com.pelverix.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Reads and writes values in the SharedPreferences file named by the caller. init must be called
 * first (the application does it).
 */
public class SharedPreferencesUtil {

    private static Context context;

    public static void init(Context context) {
        SharedPreferencesUtil.context = context;
    }

    public static boolean isInit() {
        return context != null;
    }

    private static SharedPreferences preferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** null when the key is not set. */
    public static String getString(String name, String key) {
        return preferences(context, name).getString(key, null);
    }

    public static void putString(String name, String key, String value) {
        preferences(context, name).edit().putString(key, value).apply();
    }

    public static int getInt(String name, String key, int defValue) {
        return preferences(context, name).getInt(key, defValue);
    }

    public static void putInt(String name, String key, int value) {
        preferences(context, name).edit().putInt(key, value).apply();
    }

    public static void putBoolean(String name, String key, boolean value) {
        preferences(context, name).edit().putBoolean(key, value).apply();
    }

    /**
     * Stores a Serializable object (Java serialisation, kept as Base64 text). null removes it.
     */
    public static void putPreferences(Context context, String name, String key, Object value) {
        if (value == null) {
            preferences(context, name).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            preferences(context, name).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The object stored by putPreferences, or null when there is none or it cannot be read back.
     */
    public static Object getPreferences(Context context, String name, String key) {
        String value = preferences(context, name).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}

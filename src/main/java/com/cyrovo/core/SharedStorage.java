package com.cyrovo.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's one preferences file. Every put is applied at once (callers often chain no apply), so
 * getValue() and readObject see it straight away; apply/commit only flush. Objects are stored
 * Java-serialized and Base64-encoded.
 */
public class SharedStorage {
    public static final String NAME = "CYROVO_SHARED";
    private static volatile SharedStorage mThis;
    private final Context mApplication;
    private final SharedPreferences mSharedPreferences;

    private SharedStorage(Context context) {
        mApplication = context.getApplicationContext();
        mSharedPreferences = mApplication.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Binds the store to the context's application (a null context keeps the current one). A
     * process has one application; under a test host each test brings a new one.
     */
    public static synchronized SharedStorage init(Context context) {
        if (context != null && (mThis == null || mThis.mApplication != context.getApplicationContext())) {
            mThis = new SharedStorage(context);
        }
        return mThis;
    }

    public static SharedStorage getInstance(Context context) {
        return init(context);
    }

    /**
     * Null until init has run.
     */
    public static SharedStorage getInstance() {
        return mThis;
    }

    public SharedPreferences getValue() {
        return mSharedPreferences;
    }

    public SharedStorage putString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
        return this;
    }

    public SharedStorage putInt(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
        return this;
    }

    public SharedStorage putLong(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).apply();
        return this;
    }

    public SharedStorage putBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
        return this;
    }

    public SharedStorage remove(String key) {
        mSharedPreferences.edit().remove(key).apply();
        return this;
    }

    public void apply() {
    }

    public boolean commit() {
        return mSharedPreferences.edit().commit();
    }

    /**
     * Stores obj serialized; a null obj stores an empty value. A failed serialization is logged
     * and stores nothing.
     */
    public SharedStorage putObject(String name, Object obj) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            out.close();
            putString(name, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            THLog.d(e);
        }
        return this;
    }

    /**
     * Null when the key is missing or the stored value cannot be read back.
     */
    @SuppressWarnings("unchecked")
    public <T> T readObject(String name) {
        String value = mSharedPreferences.getString(name, null);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            return (T) in.readObject();
        } catch (Exception e) {
            THLog.d(e);
            return null;
        }
    }
}

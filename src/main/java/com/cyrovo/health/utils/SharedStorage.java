/*
 * Wraps one private SharedPreferences file as a process-wide singleton that also acts as its own
 * SharedPreferences.Editor. init must run once with the Application before getInstance() returns
 * anything but null. Reads go through getValue(). Each put, remove and clear stages a change on a
 * single lazily created editor shared by all callers, and that change reaches storage only on
 * apply() or commit(). putObject and readObject store Java-serialized objects as Base64 text under
 * an ordinary string key.
 */
package com.cyrovo.health.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Set;

public class SharedStorage implements SharedPreferences.Editor {
    public static final String NAME = "CYROVO_SHARED";
    /**
     * Shared singleton; it stays null until getInstance is called with a non-null Application.
     */
    static SharedStorage mSharedStorage;
    SharedPreferences mSharedPreferences;
    /**
     * Created on first write and kept afterwards, so changes staged by different callers go out
     * together at the next apply or commit.
     */
    SharedPreferences.Editor mEditor;

    public SharedStorage(Context context) {
        mSharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void init(Application application) {
        getInstance(application);
    }

    public static SharedStorage getInstance() {
        return getInstance(null);
    }

    public static SharedStorage getInstance(Application context) {
        // Only the first non-null context creates the instance and later contexts are ignored; a
        // call with null before init yields null.
        if (mSharedStorage == null && context != null) {
            mSharedStorage = new SharedStorage(context);
        }
        return mSharedStorage;
    }

    public SharedPreferences getValue() {
        return mSharedPreferences;
    }

    private SharedPreferences.Editor editor() {
        if (mEditor == null) {
            mEditor = mSharedPreferences.edit();
        }
        return mEditor;
    }

    @Override
    public SharedStorage putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    @Override
    public SharedStorage putStringSet(String key, Set<String> values) {
        editor().putStringSet(key, values);
        return this;
    }

    @Override
    public SharedStorage putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    @Override
    public SharedStorage putLong(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    @Override
    public SharedStorage putFloat(String key, float value) {
        editor().putFloat(key, value);
        return this;
    }

    @Override
    public SharedStorage putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    @Override
    public SharedStorage remove(String key) {
        editor().remove(key);
        return this;
    }

    @Override
    public SharedStorage clear() {
        editor().clear();
        return this;
    }

    @Override
    public void apply() {
        // Nothing has been staged through this object, so there is nothing to write.
        if (mEditor == null) {
            return;
        }
        SharedPreferencesCompat.EditorCompat.getInstance().apply(mEditor);
    }

    @Override
    public boolean commit() {
        // Unlike apply, this creates the editor when none exists, so it always performs a
        // synchronous commit.
        return editor().commit();
    }

    /**
     * Only stages the value, so the caller still has to apply or commit, as
     * TempStorage.saveImageID does. If serialization throws an IOException, for example because
     * the object is not Serializable, the exception is logged and nothing is staged.
     */
    public SharedStorage putObject(String name, Object obj) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            String objectBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            putString(name, objectBase64);
        } catch (IOException e) {
            THLog.d(e);
            return this;
        }
        THLog.d("存储成功");
        return this;
    }

    public <T> T readObject(String name) {
        T object = null;
        // A missing key yields an empty string, which decodes to zero bytes. Reading the
        // ObjectInputStream header then fails with an IOException, and the method returns null.
        String objectBase64 = getValue().getString(name, "");
        byte[] base64 = Base64.decode(objectBase64.getBytes(), Base64.DEFAULT);

        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        try {

            ObjectInputStream bis = new ObjectInputStream(bais);
            try {
                object = (T) bis.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }

}

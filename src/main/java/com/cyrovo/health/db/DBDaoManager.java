/*
 * Lazily builds one process-wide holder for the greenDAO database cyrovo.db and its single
 * DaoSession, which the rest of the db code reaches through getInstance().getSession(). The first
 * call must pass a Context, because until then the no-argument getInstance returns null.
 */
package com.cyrovo.health.db;

import android.content.Context;

public class DBDaoManager {
    Context mContext;
    /**
     * This field is volatile so that the double-checked locking in getInstance publishes only a
     * fully constructed instance to other threads.
     */
    private static volatile DBDaoManager mDBDaoManager;

    DaoMaster.OpenHelper mHelper;
    DaoMaster mDaoMaster;
    DaoSession mDaoSesstion;

    private DBDaoManager(Context context) {
        mContext = context;
        mHelper = new DaoOpenHelpter(mContext, "cyrovo.db", null);
        // Opens the writable database on the calling thread while the singleton is being built, so
        // the first getInstance(context) call pays the open and any schema work.
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSesstion = mDaoMaster.newSession();
    }

    public static DBDaoManager init(Context context) {
        return getInstance(context);
    }

    public static DBDaoManager getInstance(Context context) {
        if (mDBDaoManager == null) {
            // With no instance yet and no context to build one from, null is returned, and callers
            // chaining getSession() on it would throw NullPointerException.
            if (context == null) {
                return mDBDaoManager;
            }
            synchronized (DBDaoManager.class) {
                if (mDBDaoManager == null) {
                    mDBDaoManager = new DBDaoManager(context);
                }
            }
        }

        return mDBDaoManager;
    }

    public static DBDaoManager getInstance() {
        return getInstance(null);
    }

    public DaoSession getSession() {
        return mDaoSesstion;
    }
}

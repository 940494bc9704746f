/*
 * A process-wide registry that holds at most one model per class, keyed by canonical class name.
 * obtainModel returns the registered instance or creates one by reflection and registers it, so
 * later calls for the same class share its state.
 */
package com.cyrovo.common.utils;

import com.cyrovo.common.base.BaseModel;
import com.cyrovo.core.THLog;

import java.util.HashMap;

public class ModelManager {

    private static volatile ModelManager mModelManager = null;

    HashMap<String, BaseModel> mModels = new HashMap<String, BaseModel>();

    private ModelManager() {
    }

    public static ModelManager getInstance() {
        if (mModelManager == null) {
            synchronized (ModelManager.class) {
                if (mModelManager == null) {
                    mModelManager = new ModelManager();
                }
            }
        }
        return mModelManager;
    }

    /**
     * Creation needs an accessible no-argument constructor. If reflection fails, the exception is
     * printed, nothing is registered, and null is returned.
     */
    public <T extends BaseModel> T obtainModel(Class<T> clazz) {
        T basetModel = get(clazz);
        THLog.d("Model Name:" + clazz.getCanonicalName());
        if (basetModel == null) {
            try {
                basetModel = clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (basetModel != null) {
                add(basetModel);
            }
        }
        return basetModel;
    }

    public <T extends BaseModel> void add(T model) {
        mModels.put(model.getClass().getCanonicalName(), model);
    }

    /**
     * Removes by the model's runtime class, so the next obtainModel call for that class builds a
     * fresh instance.
     */
    public <T extends BaseModel> void remove(T model) {
        mModels.remove(model.getClass().getCanonicalName());
    }

    public <T extends BaseModel> T get(Class cls) {
        return (T) mModels.get(cls.getCanonicalName());
    }


}

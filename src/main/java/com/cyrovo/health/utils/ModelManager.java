/*
 * Process-wide registry of BaseModel instances keyed by the simple name of each model's runtime
 * class. add replaces any model with the same simple name, so classes sharing a simple name in
 * different packages overwrite each other, and get returns null for a class that was never added.
 */
package com.cyrovo.health.utils;

import com.cyrovo.health.base.BaseModel;

import java.util.HashMap;

public class ModelManager {
    private static volatile ModelManager mModelManager;
    private ModelManager(){}

    public static ModelManager getInstance(){
        if(mModelManager == null){
            synchronized (ModelManager.class){
                if(mModelManager == null){
                    mModelManager = new ModelManager();
                }
            }
        }
        return mModelManager;
    }

    HashMap<String, BaseModel> mModels = new HashMap<>();

    public void add(BaseModel model) {
        mModels.put(model.getClass().getSimpleName(), model);
    }

    public BaseModel get(Class modelClass) {
        return mModels.get(modelClass.getSimpleName());
    }
}

package com.cyrovo.health.utils;

import java.io.Serializable;
import java.util.Observable;

public class THObservable extends Observable implements Serializable{
    /**
     * Always true, so notifyObservers reaches observers without calling setChanged first.
     */
    @Override
    public boolean hasChanged() {
        return true;
    }
}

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

    /**
     * Marks the change first: Android's Observable asks hasChanged(), but the JVM's (the
     * Robolectric host) reads its own flag, so without this no observer would hear anything.
     */
    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}

package com.cyrovo.common.utils;

/**
 * The observable the common base classes use; the same always-changed observable as
 * com.cyrovo.health.utils.THObservable.
 */
public class THObservable extends com.cyrovo.health.utils.THObservable {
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

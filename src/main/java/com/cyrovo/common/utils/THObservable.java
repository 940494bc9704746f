package com.cyrovo.common.utils;

/**
 * The observable the common base classes use; the same always-changed observable as
 * com.cyrovo.health.utils.THObservable.
 */
public class THObservable extends com.cyrovo.health.utils.THObservable {
}

package com.cyrovo.health;

public final class Manifest {
    /**
     * Custom permission names under the com.cyrovo.health package. Each value must match the name
     * declared in the app manifest.
     */
    public final static class permission {
        public static final String MESSAGE = "com.cyrovo.health.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.cyrovo.health.permission.MIPUSH_RECEIVE";
        public static final String RECEIVE_MSG = "com.cyrovo.health.permission.RECEIVE_MSG";
        public static final String C2D_MESSAGE = "com.cyrovo.health.permission.C2D_MESSAGE";
    }
}

package com.cyrovo.health.im;

/**
 * Chat with the health adviser's account.
 */
public class AdviserSession extends BaseSession {

    public AdviserSession(String adviserImId) {
        setToOpenimId(adviserImId);
    }
}

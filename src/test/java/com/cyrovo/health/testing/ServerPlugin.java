package com.cyrovo.health.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import server.Server;

/**
 * Starts the server stand-in (once per Robolectric sandbox) before each test's Application is
 * created, so com.cyrovo.core.Config points at it, and empties its store so every test starts from
 * data.json alone, after dropping the app's process-wide singletons (FreshProcess). Robolectric finds it through META-INF/services; tests need do nothing.
 */
public class ServerPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Server.start();
        FreshProcess.reset();
        Server.store().reset();
    }
}

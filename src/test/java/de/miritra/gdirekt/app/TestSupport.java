package de.miritra.gdirekt.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * Joins the tests to the server stand-in and waits for the app's asynchronous work.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the server stand-in on a free loopback port and points the app at it. */
    public static ApiServer startServer() {
        ApiServer server = ApiServer.start(0);
        System.setProperty("gdirekt.api", server.getBaseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            Thread.sleep(20);
        }
    }
}

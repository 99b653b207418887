package de.miritra.gdirekt.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import de.miritra.gdirekt.app.di.RootComponent;
import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/**
 * Joins the tests to the server stand-in and waits for the app's asynchronous work.
 */
public final class TestSupport {
    /** The seed's install id that starts bound to the confirmed tenant anna.schmidt@example.org. */
    public static final String TENANT_INSTALL_ID = "00000000-0000-4000-8000-0000000000a1";

    private TestSupport() {
    }

    /** Starts the server stand-in on a free loopback port and points the app at it. */
    public static ApiServer startServer() {
        ApiServer server = ApiServer.start(0);
        System.setProperty("gdirekt.api", server.getBaseUrl());
        return server;
    }

    public static RootComponent component() {
        return ((MainApplication) RuntimeEnvironment.getApplication()).component();
    }

    /** Gives this install the seed tenant's install id, as if the tenant had logged in on it before. */
    public static void useTenantInstall() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("install_id", TENANT_INSTALL_ID).commit();
    }

    /** Runs the app's synchronization and waits for its answer: "success", "error" or "update". */
    public static String synchronize() throws Exception {
        final String[] result = new String[1];
        component().synchronizationRepository().synchronize(new SynchronizationRepository.Callback() {
            @Override
            public void onSuccess() {
                result[0] = "success";
            }

            @Override
            public void onError() {
                result[0] = "error";
            }

            @Override
            public void onUpdateRequired() {
                result[0] = "update";
            }
        });
        idleUntil(() -> result[0] != null);
        return result[0];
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

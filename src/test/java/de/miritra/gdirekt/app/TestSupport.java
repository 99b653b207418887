package de.miritra.gdirekt.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import de.miritra.gdirekt.app.di.RootComponent;
import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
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

    /** Puts a camera app on the device, so the photo choosers offer a shot before the gallery. */
    public static void installCamera() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.packageName = camera.activityInfo.applicationInfo.packageName = "org.example.camera";
        camera.activityInfo.name = "org.example.camera.Capture";
        packages.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /** The media store's scan, which the platform runs on a shot's file uri; it hands the uri back. */
    public static class MediaScanner extends ContentProvider {
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The file that the chooser's camera writes its shot to. */
    public static File shotFile(Intent chooser) {
        Intent shot = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        return new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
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

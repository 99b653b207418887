// Stand-in for Google Play Services' com.google.android.gms.gcm.GcmListenerService (not served
// here): a plain stand-in written for this project from the app's own calls. No message arrives by
// itself; a push is delivered by starting the app's subclass with the payload as intent extras.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class GcmListenerService extends Service {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public abstract void onMessageReceived(String from, Bundle data);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final Bundle data = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        final String from = data.getString("from");
        data.remove("from");
        // Messages are handled one after another on a worker thread, as the subclass expects.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    onMessageReceived(from, data);
                } finally {
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Messages already queued are still handled.
        executor.shutdown();
        super.onDestroy();
    }
}

/*
 * Sends named events with a Serializable payload and delivers them to listeners. Each listener is
 * wrapped in its own BroadcastReceiver, which the map keeps so that unregisterForEvent can find
 * it.
 */
package de.miritra.gdirekt.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Named events over the LocalBroadcastManager. Listeners are called on the main thread.
 */
public class EventBus {
    private static final String EXTRA_DATA = "data";

    public interface EventListener {
        void onEvent(Serializable data);
    }

    private final LocalBroadcastManager localBroadcastManager;

    /**
     * Keyed by listener object, so a listener unregisters with the same instance it registered.
     */
    private final Map<EventListener, BroadcastReceiver> receivers = new HashMap<>();

    @Inject
    public EventBus(LocalBroadcastManager localBroadcastManager) {
        this.localBroadcastManager = localBroadcastManager;
    }

    public void sendEvent(String eventName, Serializable data) {
        Intent intent = new Intent(eventName);
        // A null payload is allowed and reaches listeners as null.
        intent.putExtra(EXTRA_DATA, data);
        localBroadcastManager.sendBroadcast(intent);
    }

    public void registerForEvent(String eventName, final EventListener listener) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onEvent(intent.getSerializableExtra(EXTRA_DATA));
            }
        };
        receivers.put(listener, receiver);
        // The event name is the intent action, so only sendEvent calls with the same name match
        // this filter.
        localBroadcastManager.registerReceiver(receiver, new IntentFilter(eventName));
    }

    public void unregisterForEvent(EventListener listener) {
        BroadcastReceiver receiver = receivers.remove(listener);
        // Listeners that were never registered, or were already removed, are ignored.
        if (receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
    }
}

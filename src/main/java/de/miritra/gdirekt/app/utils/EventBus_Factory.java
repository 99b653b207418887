/*
 * Dagger factory for EventBus. Each instance has its own receiver map, so a listener must be
 * unregistered on the same EventBus it was registered on.
 */
package de.miritra.gdirekt.app.utils;

import android.support.v4.content.LocalBroadcastManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new EventBus on every get(), using the provider's current LocalBroadcastManager.
 */
public final class EventBus_Factory implements Factory<EventBus> {
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public EventBus_Factory(Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    // Checked only when assertions are enabled; a null provider otherwise fails at the first get.
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  @Override
  public EventBus get() {
    return new EventBus(localBroadcastManagerProvider.get());
  }

  public static Factory<EventBus> create(Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new EventBus_Factory(localBroadcastManagerProvider);
  }
}

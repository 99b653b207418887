/*
 * Dagger factory for Navigator; create is the static entry point that wraps the activity provider.
 * No Navigator is cached, so each get() yields a separate instance.
 */
package de.miritra.gdirekt.app.ui;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new Navigator on every get(), using the provider's current Activity.
 */
public final class Navigator_Factory implements Factory<Navigator> {
  private final Provider<Activity> activityProvider;

  public Navigator_Factory(Provider<Activity> activityProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces later, at
    // get().
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    return new Navigator(activityProvider.get());
  }

  public static Factory<Navigator> create(Provider<Activity> activityProvider) {
    return new Navigator_Factory(activityProvider);
  }
}

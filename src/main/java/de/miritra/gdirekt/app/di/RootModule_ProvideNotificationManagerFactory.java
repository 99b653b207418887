/*
 * Supplies the NotificationManager binding: get() passes a Context from the provider to the
 * module's provideNotificationManager and returns the result after a null check.
 */
package de.miritra.gdirekt.app.di;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() fetches a Context and calls provideNotificationManager again; reuse of the manager
 * depends on how the component wraps this factory.
 */
public final class RootModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final RootModule module;
  private final Provider<Context> contextProvider;

  public RootModule_ProvideNotificationManagerFactory(RootModule module, Provider<Context> contextProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {  
    // A null from the module throws NullPointerException with this message, because the binding is
    // not @Nullable.
    return Preconditions.checkNotNull(
            module.provideNotificationManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManager> create(RootModule module, Provider<Context> contextProvider) {  
    return new RootModule_ProvideNotificationManagerFactory(module, contextProvider);
  }
}

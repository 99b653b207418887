/*
 * Supplies an AlarmManager to the graph by passing the Context from its provider to
 * RootModule.provideAlarmManager.
 */
package de.miritra.gdirekt.app.di;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RootModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final RootModule module;
  private final Provider<Context> contextProvider;

  public RootModule_ProvideAlarmManagerFactory(RootModule module, Provider<Context> contextProvider) {
    // These asserts act only when assertions are enabled at runtime. Otherwise a null argument is
    // stored and shows up as a NullPointerException at get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {  
    // Nothing is cached here: each get() fetches the Context and calls the module again. A null
    // result throws NullPointerException with the message below instead of reaching the caller.
    return Preconditions.checkNotNull(
            module.provideAlarmManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmManager> create(RootModule module, Provider<Context> contextProvider) {  
    return new RootModule_ProvideAlarmManagerFactory(module, contextProvider);
  }
}

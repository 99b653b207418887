/*
 * Supplies DatabaseHelper by asking contextProvider for a Context and handing it to
 * DomainModule.provideDatabaseHelper. Each get() repeats both steps, so this class itself holds no
 * helper between calls.
 */
package de.miritra.gdirekt.app.domain;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.database.DatabaseHelper;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideDatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final DomainModule module;
  /**
   * Yields the Context the helper is built with; it is asked anew on every get().
   */
  private final Provider<Context> contextProvider;

  public DomainModule_ProvideDatabaseHelperFactory(
      DomainModule module,
      Provider<Context> contextProvider) {  
    // These asserts check only when assertions are enabled. With them off, a null provider fails
    // at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelper get() {  
    // Each call builds a new helper; the component wraps this factory so that only one exists.
    return Preconditions.checkNotNull(
        module.provideDatabaseHelper(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as the constructor, typed as Factory for the component.
   */
  public static Factory<DatabaseHelper> create(
      DomainModule module,
      Provider<Context> contextProvider) {  
    return new DomainModule_ProvideDatabaseHelperFactory(module, contextProvider);
  }
}

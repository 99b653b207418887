package de.miritra.gdirekt.app.ui.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This factory has no providers because provideActivityContext takes no arguments and returns the
 * activity the module holds.
 */
public final class ActivityModule_ProvideActivityContextFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityContextFactory(ActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {  
    // A null result is rejected here with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {  
    return new ActivityModule_ProvideActivityContextFactory(module);
  }
}

/*
 * Supplies BitmapUtils to the Dagger graph: get() builds a new instance from the context provider
 * on each call, and create only wraps the constructor. The null check is an assert and runs only
 * with assertions enabled.
 */
package de.miritra.gdirekt.app.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BitmapUtils_Factory implements Factory<BitmapUtils> {
  private final Provider<Context> contextProvider;

  public BitmapUtils_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BitmapUtils get() {
    return new BitmapUtils(contextProvider.get());
  }

  public static Factory<BitmapUtils> create(Provider<Context> contextProvider) {
    return new BitmapUtils_Factory(contextProvider);
  }
}

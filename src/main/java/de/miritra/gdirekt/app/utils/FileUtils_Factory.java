/*
 * Dagger factory that builds FileUtils from the injected Context provider.
 */
package de.miritra.gdirekt.app.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new FileUtils on every get(), using the provider's current Context.
 */
public final class FileUtils_Factory implements Factory<FileUtils> {
  private final Provider<Context> contextProvider;

  public FileUtils_Factory(Provider<Context> contextProvider) {
    // Checked only when assertions are enabled; a null provider otherwise fails at the first get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUtils get() {
    return new FileUtils(contextProvider.get());
  }

  public static Factory<FileUtils> create(Provider<Context> contextProvider) {
    return new FileUtils_Factory(contextProvider);
  }
}

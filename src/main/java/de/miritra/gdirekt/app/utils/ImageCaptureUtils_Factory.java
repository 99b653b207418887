/*
 * Turns the ImageCaptureUtils constructor into a Factory by pairing it with a Context provider and
 * a FileUtils provider.
 */
package de.miritra.gdirekt.app.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new ImageCaptureUtils on every get(), taking each dependency from its provider at call
 * time.
 */
public final class ImageCaptureUtils_Factory implements Factory<ImageCaptureUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  public ImageCaptureUtils_Factory(
      Provider<Context> contextProvider,
      Provider<FileUtils> fileUtilsProvider) {
    // Checked only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert fileUtilsProvider != null;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public ImageCaptureUtils get() {
    // The context is fetched before the file utilities, in constructor parameter order; an
    // exception from either provider propagates and no instance is built.
    return new ImageCaptureUtils(contextProvider.get(), fileUtilsProvider.get());
  }

  public static Factory<ImageCaptureUtils> create(
      Provider<Context> contextProvider,
      Provider<FileUtils> fileUtilsProvider) {
    return new ImageCaptureUtils_Factory(contextProvider, fileUtilsProvider);
  }
}

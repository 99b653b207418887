/*
 * Provides AttachmentUtils to the Dagger graph by holding a provider for each constructor argument
 * and building a new instance from their current values whenever get() is called. The static
 * create method only wraps the constructor.
 */
package de.miritra.gdirekt.app.utils;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentUtils_Factory implements Factory<AttachmentUtils> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<BitmapUtils> bitmapUtilsProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<Context> contextProvider;

  public AttachmentUtils_Factory(
      Provider<ContentResolver> contentResolverProvider,
      Provider<BitmapUtils> bitmapUtilsProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<Context> contextProvider) {
    // The null checks are asserts and run only with assertions enabled; otherwise a null provider
    // fails later, in get().
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert bitmapUtilsProvider != null;
    this.bitmapUtilsProvider = bitmapUtilsProvider;
    assert fileUtilsProvider != null;
    this.fileUtilsProvider = fileUtilsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AttachmentUtils get() {
    // Arguments go in the constructor's order: content resolver, bitmap utils, file utils,
    // context. Each call builds a new object.
    return new AttachmentUtils(
        contentResolverProvider.get(),
        bitmapUtilsProvider.get(),
        fileUtilsProvider.get(),
        contextProvider.get());
  }

  public static Factory<AttachmentUtils> create(
      Provider<ContentResolver> contentResolverProvider,
      Provider<BitmapUtils> bitmapUtilsProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<Context> contextProvider) {
    return new AttachmentUtils_Factory(contentResolverProvider, bitmapUtilsProvider, fileUtilsProvider, contextProvider);
  }
}

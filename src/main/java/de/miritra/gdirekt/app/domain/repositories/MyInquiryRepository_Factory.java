/*
 * Dagger factory for MyInquiryRepository. It holds one provider per dependency. On each get() it
 * wraps all three in new DoubleCheckLazy instances, so none of them is resolved while the
 * repository is built. The first get() on a Lazy calls its provider, and later calls reuse that
 * value.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;
import de.miritra.gdirekt.app.utils.AttachmentUtils;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class MyInquiryRepository_Factory implements Factory<MyInquiryRepository> {
  private final Provider<SynchronizationRepository> synchronizationRepositoryProvider;
  private final Provider<AttachmentUtils> attachmentUtilsProvider;
  private final Provider<RestAdapter> restAdapterProvider;

  /**
   * Null providers are only caught here when the JVM runs with assertions enabled.
   */
  public MyInquiryRepository_Factory(Provider<SynchronizationRepository> synchronizationRepositoryProvider, Provider<AttachmentUtils> attachmentUtilsProvider, Provider<RestAdapter> restAdapterProvider) {  
    assert synchronizationRepositoryProvider != null;
    this.synchronizationRepositoryProvider = synchronizationRepositoryProvider;
    assert attachmentUtilsProvider != null;
    this.attachmentUtilsProvider = attachmentUtilsProvider;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public MyInquiryRepository get() {    
    // Each repository gets its own wrappers, so two repositories can end up with different
    // dependency instances when the providers are not scoped.
    return new MyInquiryRepository(DoubleCheckLazy.create(synchronizationRepositoryProvider), DoubleCheckLazy.create(attachmentUtilsProvider), DoubleCheckLazy.create(restAdapterProvider));
  }

  public static Factory<MyInquiryRepository> create(Provider<SynchronizationRepository> synchronizationRepositoryProvider, Provider<AttachmentUtils> attachmentUtilsProvider, Provider<RestAdapter> restAdapterProvider) {  
    return new MyInquiryRepository_Factory(synchronizationRepositoryProvider, attachmentUtilsProvider, restAdapterProvider);
  }
}

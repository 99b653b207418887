/*
 * Builds MyDamageReportRepository instances for Dagger from four providers. Each get() call takes
 * the database repository from its provider at once. It wraps the synchronization repository,
 * attachment utilities and REST adapter in DoubleCheckLazy, so those three are only pulled from
 * their providers the first time the repository asks for them, and are then cached for that
 * repository. create() is the static entry point and only forwards to the constructor.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;
import de.miritra.gdirekt.app.utils.AttachmentUtils;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class MyDamageReportRepository_Factory implements Factory<MyDamageReportRepository> {
  private final Provider<DatabaseRepository> databaseRepositoryProvider;
  private final Provider<SynchronizationRepository> synchronizationRepositoryProvider;
  private final Provider<AttachmentUtils> attachmentUtilsProvider;
  private final Provider<RestAdapter> restAdapterProvider;

  /**
   * The asserts only run when Java assertions are enabled; otherwise a null provider is stored and
   * only fails later, when get() uses it.
   */
  public MyDamageReportRepository_Factory(Provider<DatabaseRepository> databaseRepositoryProvider, Provider<SynchronizationRepository> synchronizationRepositoryProvider, Provider<AttachmentUtils> attachmentUtilsProvider, Provider<RestAdapter> restAdapterProvider) {  
    assert databaseRepositoryProvider != null;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    assert synchronizationRepositoryProvider != null;
    this.synchronizationRepositoryProvider = synchronizationRepositoryProvider;
    assert attachmentUtilsProvider != null;
    this.attachmentUtilsProvider = attachmentUtilsProvider;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public MyDamageReportRepository get() {    
    // A new repository and new Lazy wrappers are made on every call, so the caching done by the
    // wrappers belongs to one repository and is not shared between instances.
    return new MyDamageReportRepository(databaseRepositoryProvider.get(), DoubleCheckLazy.create(synchronizationRepositoryProvider), DoubleCheckLazy.create(attachmentUtilsProvider), DoubleCheckLazy.create(restAdapterProvider));
  }

  public static Factory<MyDamageReportRepository> create(Provider<DatabaseRepository> databaseRepositoryProvider, Provider<SynchronizationRepository> synchronizationRepositoryProvider, Provider<AttachmentUtils> attachmentUtilsProvider, Provider<RestAdapter> restAdapterProvider) {  
    return new MyDamageReportRepository_Factory(databaseRepositoryProvider, synchronizationRepositoryProvider, attachmentUtilsProvider, restAdapterProvider);
  }
}

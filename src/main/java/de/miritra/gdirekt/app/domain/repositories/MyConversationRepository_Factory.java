/*
 * Dagger factory that builds a new MyConversationRepository on each get. The DatabaseRepository is
 * taken from its provider right away. The local data, synchronization, attachment utility and
 * RestAdapter providers are each wrapped in a DoubleCheckLazy, so the repository resolves them
 * only on first use and then keeps the resolved instance. create is the static entry point that
 * builds the factory from the five providers.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.LocalDataRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;
import de.miritra.gdirekt.app.utils.AttachmentUtils;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class MyConversationRepository_Factory implements Factory<MyConversationRepository> {
  private final Provider<DatabaseRepository> databaseRepositoryProvider;
  private final Provider<LocalDataRepository> localDataRepositoryProvider;
  private final Provider<SynchronizationRepository> synchronizationRepositoryProvider;
  private final Provider<AttachmentUtils> attachmentUtilsProvider;
  private final Provider<RestAdapter> restAdapterProvider;

  public MyConversationRepository_Factory(
      Provider<DatabaseRepository> databaseRepositoryProvider, 
      Provider<LocalDataRepository> localDataRepositoryProvider, 
      Provider<SynchronizationRepository> synchronizationRepositoryProvider, 
      Provider<AttachmentUtils> attachmentUtilsProvider, 
      Provider<RestAdapter> restAdapterProvider) {  
    // The asserts only run when Java assertions are enabled. Without them, a null provider
    // surfaces as a NullPointerException in get or on the first lazy use.
    assert databaseRepositoryProvider != null;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    assert localDataRepositoryProvider != null;
    this.localDataRepositoryProvider = localDataRepositoryProvider;
    assert synchronizationRepositoryProvider != null;
    this.synchronizationRepositoryProvider = synchronizationRepositoryProvider;
    assert attachmentUtilsProvider != null;
    this.attachmentUtilsProvider = attachmentUtilsProvider;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public MyConversationRepository get() {  
    // The database is resolved eagerly. The other four lookups wait until the repository calls get
    // on them; for example, the RestAdapter is not resolved until sendMessage runs. Each
    // DoubleCheckLazy belongs to this one repository, and whether instances are shared between
    // repositories depends on the providers' bindings.
    return new MyConversationRepository(databaseRepositoryProvider.get(), DoubleCheckLazy.create(localDataRepositoryProvider), DoubleCheckLazy.create(synchronizationRepositoryProvider), DoubleCheckLazy.create(attachmentUtilsProvider), DoubleCheckLazy.create(restAdapterProvider));
  }

  public static Factory<MyConversationRepository> create(
      Provider<DatabaseRepository> databaseRepositoryProvider, 
      Provider<LocalDataRepository> localDataRepositoryProvider, 
      Provider<SynchronizationRepository> synchronizationRepositoryProvider, 
      Provider<AttachmentUtils> attachmentUtilsProvider, 
      Provider<RestAdapter> restAdapterProvider) {  
    // Argument order matches the constructor: database, local data, synchronization, attachment
    // utils, RestAdapter.
    return new MyConversationRepository_Factory(databaseRepositoryProvider, localDataRepositoryProvider, synchronizationRepositoryProvider, attachmentUtilsProvider, restAdapterProvider);
  }
}

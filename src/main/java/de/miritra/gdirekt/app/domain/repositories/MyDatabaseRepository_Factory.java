/*
 * Supplies MyDatabaseRepository instances for Dagger: each get() pulls a DatabaseHelper from its
 * provider at once and wraps the EventBus provider in DoubleCheckLazy, so the bus is fetched only
 * when the repository first uses it.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import de.miritra.gdirekt.app.domain.database.DatabaseHelper;
import de.miritra.gdirekt.app.utils.EventBus;

import javax.inject.Provider;

public final class MyDatabaseRepository_Factory implements Factory<MyDatabaseRepository> {
  private final Provider<DatabaseHelper> databaseHelperProvider;
  private final Provider<EventBus> eventBusProvider;

  public MyDatabaseRepository_Factory(Provider<DatabaseHelper> databaseHelperProvider, Provider<EventBus> eventBusProvider) {  
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public MyDatabaseRepository get() {    
    // Every call builds a new repository with its own lazy wrapper; this factory itself caches
    // nothing.
    return new MyDatabaseRepository(databaseHelperProvider.get(), DoubleCheckLazy.create(eventBusProvider));
  }

  public static Factory<MyDatabaseRepository> create(Provider<DatabaseHelper> databaseHelperProvider, Provider<EventBus> eventBusProvider) {  
    return new MyDatabaseRepository_Factory(databaseHelperProvider, eventBusProvider);
  }
}

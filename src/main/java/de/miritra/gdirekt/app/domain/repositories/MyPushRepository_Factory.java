/*
 * Supplies MyPushRepository instances to Dagger. Each get call builds a fresh object with the
 * no-argument constructor, then passes it through the stored members injector, so the caller
 * receives it with its injectable fields already set.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyPushRepository_Factory implements Factory<MyPushRepository> {
  private final MembersInjector<MyPushRepository> myPushRepositoryMembersInjector;

  public MyPushRepository_Factory(MembersInjector<MyPushRepository> myPushRepositoryMembersInjector) {  
    assert myPushRepositoryMembersInjector != null;
    this.myPushRepositoryMembersInjector = myPushRepositoryMembersInjector;
  }

  @Override 
  public MyPushRepository get() {  
    // The injector runs only after construction, so the MyPushRepository constructor cannot use
    // the injected fields.
    return MembersInjectors.injectMembers(myPushRepositoryMembersInjector, new MyPushRepository());
  }

  public static Factory<MyPushRepository> create(MembersInjector<MyPushRepository> myPushRepositoryMembersInjector) {  
    return new MyPushRepository_Factory(myPushRepositoryMembersInjector);
  }
}

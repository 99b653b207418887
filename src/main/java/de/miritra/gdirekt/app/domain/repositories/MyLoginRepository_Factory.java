/*
 * Dagger factory for MyLoginRepository: each get() builds the repository with its empty
 * constructor, fills its injected restAdapter field through the members injector, and returns a
 * new instance every time.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyLoginRepository_Factory implements Factory<MyLoginRepository> {
  private final MembersInjector<MyLoginRepository> myLoginRepositoryMembersInjector;

  public MyLoginRepository_Factory(MembersInjector<MyLoginRepository> myLoginRepositoryMembersInjector) {  
    assert myLoginRepositoryMembersInjector != null;
    this.myLoginRepositoryMembersInjector = myLoginRepositoryMembersInjector;
  }

  @Override
  public MyLoginRepository get() {    
    // The order matters: the restAdapter field stays null until injectMembers returns.
    return MembersInjectors.injectMembers(myLoginRepositoryMembersInjector, new MyLoginRepository());
  }

  public static Factory<MyLoginRepository> create(MembersInjector<MyLoginRepository> myLoginRepositoryMembersInjector) {  
    return new MyLoginRepository_Factory(myLoginRepositoryMembersInjector);
  }
}

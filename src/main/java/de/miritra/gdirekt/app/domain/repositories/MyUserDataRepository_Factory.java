/*
 * Produces MyUserDataRepository for Dagger. get calls the empty constructor and then runs the
 * stored members injector, which fills the fields marked @Inject, so each get returns a new
 * repository with those fields already set. create is a static shortcut to the constructor.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyUserDataRepository_Factory implements Factory<MyUserDataRepository> {
  private final MembersInjector<MyUserDataRepository> myUserDataRepositoryMembersInjector;

  public MyUserDataRepository_Factory(MembersInjector<MyUserDataRepository> myUserDataRepositoryMembersInjector) {  
    assert myUserDataRepositoryMembersInjector != null;
    this.myUserDataRepositoryMembersInjector = myUserDataRepositoryMembersInjector;
  }

  @Override 
  public MyUserDataRepository get() {  
    // The repository's injected fields stay null until injectMembers runs on the new instance.
    return MembersInjectors.injectMembers(myUserDataRepositoryMembersInjector, new MyUserDataRepository());
  }

  public static Factory<MyUserDataRepository> create(MembersInjector<MyUserDataRepository> myUserDataRepositoryMembersInjector) {  
    return new MyUserDataRepository_Factory(myUserDataRepositoryMembersInjector);
  }
}

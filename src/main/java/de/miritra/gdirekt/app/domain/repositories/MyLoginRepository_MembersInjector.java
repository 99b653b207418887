/*
 * Fills the field-injected REST adapter of a MyLoginRepository with a new DoubleCheckLazy over the
 * provider, so the adapter is only obtained when the repository first builds its service. A null
 * instance is refused with a NullPointerException.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class MyLoginRepository_MembersInjector implements MembersInjector<MyLoginRepository> {
  private final Provider<RestAdapter> restAdapterProvider;

  public MyLoginRepository_MembersInjector(Provider<RestAdapter> restAdapterProvider) {  
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  public static MembersInjector<MyLoginRepository> create(Provider<RestAdapter> restAdapterProvider) {  
    return new MyLoginRepository_MembersInjector(restAdapterProvider);
  }

  @Override
  public void injectMembers(MyLoginRepository instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Runs on every call and replaces any earlier Lazy in the field.
    instance.restAdapter = DoubleCheckLazy.create(restAdapterProvider);
  }
}

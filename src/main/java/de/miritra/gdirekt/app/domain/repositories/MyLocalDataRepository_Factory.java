/*
 * Dagger factory for MyLocalDataRepository. get() first runs the constructor with the current
 * SharedPreferences and GsonBuilder from their providers, and that constructor already reads the
 * stored values. It then passes the new object through the members injector before returning it.
 * Both steps happen on every call, so each call yields a separate repository with its own cached
 * fields.
 */
package de.miritra.gdirekt.app.domain.repositories;

import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyLocalDataRepository_Factory implements Factory<MyLocalDataRepository> {
  private final MembersInjector<MyLocalDataRepository> myLocalDataRepositoryMembersInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<GsonBuilder> gsonBuilderProvider;

  public MyLocalDataRepository_Factory(MembersInjector<MyLocalDataRepository> myLocalDataRepositoryMembersInjector, Provider<SharedPreferences> sharedPreferencesProvider, Provider<GsonBuilder> gsonBuilderProvider) {  
    assert myLocalDataRepositoryMembersInjector != null;
    this.myLocalDataRepositoryMembersInjector = myLocalDataRepositoryMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert gsonBuilderProvider != null;
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  @Override
  public MyLocalDataRepository get() {    
    // Member injection runs after construction, so nothing it sets is available yet while the
    // constructor loads preferences.
    return MembersInjectors.injectMembers(myLocalDataRepositoryMembersInjector, new MyLocalDataRepository(sharedPreferencesProvider.get(), gsonBuilderProvider.get()));
  }

  public static Factory<MyLocalDataRepository> create(MembersInjector<MyLocalDataRepository> myLocalDataRepositoryMembersInjector, Provider<SharedPreferences> sharedPreferencesProvider, Provider<GsonBuilder> gsonBuilderProvider) {  
    return new MyLocalDataRepository_Factory(myLocalDataRepositoryMembersInjector, sharedPreferencesProvider, gsonBuilderProvider);
  }
}

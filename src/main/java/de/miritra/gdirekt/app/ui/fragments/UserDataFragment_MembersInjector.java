/*
 * Fills a UserDataFragment's presenter and bitmapUtils fields from two Dagger Providers, in that
 * order, calling get on each once per injectMembers call. create and the constructor only keep
 * both providers. A null fragment raises NullPointerException before either provider is touched.
 */
package de.miritra.gdirekt.app.ui.fragments;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.ui.presenters.UserDataPresenter;
import de.miritra.gdirekt.app.utils.BitmapUtils;

import javax.inject.Provider;

public final class UserDataFragment_MembersInjector implements MembersInjector<UserDataFragment> {
  private final Provider<UserDataPresenter> presenterProvider;
  private final Provider<BitmapUtils> bitmapUtilsProvider;

  public UserDataFragment_MembersInjector(Provider<UserDataPresenter> presenterProvider, Provider<BitmapUtils> bitmapUtilsProvider) {
    // Both asserts are checked only when assertions are enabled. With them off, a null provider
    // fails later, at the matching get call in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert bitmapUtilsProvider != null;
    this.bitmapUtilsProvider = bitmapUtilsProvider;
  }

  public static MembersInjector<UserDataFragment> create(Provider<UserDataPresenter> presenterProvider, Provider<BitmapUtils> bitmapUtilsProvider) {
    return new UserDataFragment_MembersInjector(presenterProvider, bitmapUtilsProvider);
  }

  @Override
  public void injectMembers(UserDataFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.bitmapUtils = bitmapUtilsProvider.get();
  }
}

/*
 * Fills the presenter field of a MainFragment after it is created, assigning one MainPresenter
 * from the provider per injectMembers call; the field is written directly, so it cannot be
 * private.
 */
package de.miritra.gdirekt.app.ui.fragments;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.ui.presenters.MainPresenter;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<MainPresenter> presenterProvider;

  public MainFragment_MembersInjector(Provider<MainPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainFragment> create(Provider<MainPresenter> presenterProvider) {
    return new MainFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injecting the same fragment again replaces its presenter with the provider's next result.
    instance.presenter = presenterProvider.get();
  }
}

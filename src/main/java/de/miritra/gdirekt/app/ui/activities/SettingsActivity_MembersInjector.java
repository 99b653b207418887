package de.miritra.gdirekt.app.ui.activities;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.ui.presenters.SettingsPresenter;

import javax.inject.Provider;

/**
 * Sets the presenter field of SettingsActivity, the only activity the activity component injects.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsActivity_MembersInjector(Provider<SettingsPresenter> presenterProvider) {
    // This check runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<SettingsPresenter> presenterProvider) {
    return new SettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null instance is always rejected, even with assertions off.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter provider is unscoped, so each injection gets a new presenter.
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Dagger factory for SettingsPresenter. Each get() builds a new presenter with the no-argument
 * constructor and then fills its @Inject fields through the stored members injector. Callers
 * therefore get a fresh, fully injected instance on every call, never a shared one.
 */
package de.miritra.gdirekt.app.ui.presenters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final MembersInjector<SettingsPresenter> settingsPresenterMembersInjector;

  public SettingsPresenter_Factory(
      MembersInjector<SettingsPresenter> settingsPresenterMembersInjector) {
    assert settingsPresenterMembersInjector != null;
    this.settingsPresenterMembersInjector = settingsPresenterMembersInjector;
  }

  @Override
  public SettingsPresenter get() {
    return MembersInjectors.injectMembers(
        settingsPresenterMembersInjector, new SettingsPresenter());
  }

  public static Factory<SettingsPresenter> create(
      MembersInjector<SettingsPresenter> settingsPresenterMembersInjector) {
    return new SettingsPresenter_Factory(settingsPresenterMembersInjector);
  }
}

/*
 * Builds UserDataPresenter instances for dependency injection. Each get call creates a new
 * presenter with its no-argument constructor, then fills its injected fields through the members
 * injector passed in at construction.
 */
package de.miritra.gdirekt.app.ui.presenters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserDataPresenter_Factory implements Factory<UserDataPresenter> {
  private final MembersInjector<UserDataPresenter> userDataPresenterMembersInjector;

  public UserDataPresenter_Factory(
      MembersInjector<UserDataPresenter> userDataPresenterMembersInjector) {
    // A Java assert runs only when assertions are enabled, so this null check may not happen.
    assert userDataPresenterMembersInjector != null;
    this.userDataPresenterMembersInjector = userDataPresenterMembersInjector;
  }

  @Override
  public UserDataPresenter get() {
    return MembersInjectors.injectMembers(
        userDataPresenterMembersInjector, new UserDataPresenter());
  }

  public static Factory<UserDataPresenter> create(
      MembersInjector<UserDataPresenter> userDataPresenterMembersInjector) {
    return new UserDataPresenter_Factory(userDataPresenterMembersInjector);
  }
}

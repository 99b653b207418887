/*
 * Produces EmergencyContactPresenter instances for the dependency graph. Each get() creates a new
 * presenter with the no-argument constructor, lets the stored members injector set its context,
 * navigator and repository fields, and returns it ready for use.
 */
package de.miritra.gdirekt.app.ui.presenters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EmergencyContactPresenter_Factory implements Factory<EmergencyContactPresenter> {
  private final MembersInjector<EmergencyContactPresenter> emergencyContactPresenterMembersInjector;

  public EmergencyContactPresenter_Factory(
      MembersInjector<EmergencyContactPresenter> emergencyContactPresenterMembersInjector) {
    assert emergencyContactPresenterMembersInjector != null;
    this.emergencyContactPresenterMembersInjector = emergencyContactPresenterMembersInjector;
  }

  @Override
  public EmergencyContactPresenter get() {
    // No instance is kept, so two get() calls yield two separate presenters with separately
    // injected fields.
    return MembersInjectors.injectMembers(
        emergencyContactPresenterMembersInjector, new EmergencyContactPresenter());
  }

  public static Factory<EmergencyContactPresenter> create(
      MembersInjector<EmergencyContactPresenter> emergencyContactPresenterMembersInjector) {
    return new EmergencyContactPresenter_Factory(emergencyContactPresenterMembersInjector);
  }
}

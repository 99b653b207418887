/*
 * Builds a new AppointmentPresenter on every call to get, and injects its navigator, repository
 * and event bus through the members injector passed to create.
 */
package de.miritra.gdirekt.app.ui.presenters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppointmentPresenter_Factory implements Factory<AppointmentPresenter> {
  private final MembersInjector<AppointmentPresenter> appointmentPresenterMembersInjector;

  public AppointmentPresenter_Factory(MembersInjector<AppointmentPresenter> appointmentPresenterMembersInjector) {  
    assert appointmentPresenterMembersInjector != null;
    this.appointmentPresenterMembersInjector = appointmentPresenterMembersInjector;
  }

  @Override
  public AppointmentPresenter get() {  
    // The no-argument constructor does nothing, so the presenter is usable only after this
    // injection step.
    return MembersInjectors.injectMembers(appointmentPresenterMembersInjector, new AppointmentPresenter());
  }

  public static Factory<AppointmentPresenter> create(MembersInjector<AppointmentPresenter> appointmentPresenterMembersInjector) {  
    return new AppointmentPresenter_Factory(appointmentPresenterMembersInjector);
  }
}

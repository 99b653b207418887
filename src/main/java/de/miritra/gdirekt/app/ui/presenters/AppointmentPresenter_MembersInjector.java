/*
 * Fills an AppointmentPresenter's navigator, repository and event bus fields from three providers
 * held since construction. There is no Context provider, because this presenter declares no
 * Context field.
 */
package de.miritra.gdirekt.app.ui.presenters;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.AppointmentRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.utils.EventBus;

import javax.inject.Provider;

public final class AppointmentPresenter_MembersInjector implements MembersInjector<AppointmentPresenter> {
  private final Provider<Navigator> navigatorProvider;
  private final Provider<AppointmentRepository> appointmentRepositoryProvider;
  private final Provider<EventBus> eventBusProvider;

  public AppointmentPresenter_MembersInjector(Provider<Navigator> navigatorProvider, Provider<AppointmentRepository> appointmentRepositoryProvider, Provider<EventBus> eventBusProvider) {  
    // Null providers are caught here only when assertions are enabled; otherwise the failure shows
    // up on the first injectMembers call.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert appointmentRepositoryProvider != null;
    this.appointmentRepositoryProvider = appointmentRepositoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<AppointmentPresenter> create(Provider<Navigator> navigatorProvider, Provider<AppointmentRepository> appointmentRepositoryProvider, Provider<EventBus> eventBusProvider) {  
    return new AppointmentPresenter_MembersInjector(navigatorProvider, appointmentRepositoryProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(AppointmentPresenter instance) {  
    // A null presenter is rejected before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks every provider anew, and the event bus the presenter later registers
    // with comes from here.
    instance.navigator = navigatorProvider.get();
    instance.appointmentRepository = appointmentRepositoryProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

}

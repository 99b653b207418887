/*
 * Fills the nine injected fields of a MainPresenter from providers captured by the constructor or
 * by create(). injectMembers writes each field from a fresh provider call. It must run before the
 * presenter's initialize() and resume(), because those read clientRepository, the view-related
 * repositories and the event bus directly.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.AppointmentRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ClientRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ContactRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.EmergencyContactRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.utils.EventBus;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<AppointmentRepository> appointmentRepositoryProvider;

  private final Provider<SynchronizationRepository> synchronizationRepositoryProvider;

  /**
   * Named after the presenter's mUserDataRepository field, so every provider pairs one to one with
   * the field it fills in injectMembers.
   */
  private final Provider<UserDataRepository> mUserDataRepositoryProvider;

  private final Provider<ContactRepository> contactRepositoryProvider;

  private final Provider<EmergencyContactRepository> emergencyContactRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Each parameter has a distinct Provider type, so an argument passed in the wrong position fails
   * to compile instead of wiring the wrong dependency.
   */
  public MainPresenter_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider,
      Provider<SynchronizationRepository> synchronizationRepositoryProvider,
      Provider<UserDataRepository> mUserDataRepositoryProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<EmergencyContactRepository> emergencyContactRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    // These are asserts and only run with JVM assertions enabled. A null provider otherwise goes
    // unnoticed until injectMembers calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert clientRepositoryProvider != null;
    this.clientRepositoryProvider = clientRepositoryProvider;
    assert appointmentRepositoryProvider != null;
    this.appointmentRepositoryProvider = appointmentRepositoryProvider;
    assert synchronizationRepositoryProvider != null;
    this.synchronizationRepositoryProvider = synchronizationRepositoryProvider;
    assert mUserDataRepositoryProvider != null;
    this.mUserDataRepositoryProvider = mUserDataRepositoryProvider;
    assert contactRepositoryProvider != null;
    this.contactRepositoryProvider = contactRepositoryProvider;
    assert emergencyContactRepositoryProvider != null;
    this.emergencyContactRepositoryProvider = emergencyContactRepositoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static entry point; it forwards all nine providers unchanged and in constructor order.
   */
  public static MembersInjector<MainPresenter> create(
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider,
      Provider<SynchronizationRepository> synchronizationRepositoryProvider,
      Provider<UserDataRepository> mUserDataRepositoryProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<EmergencyContactRepository> emergencyContactRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new MainPresenter_MembersInjector(
        contextProvider,
        navigatorProvider,
        clientRepositoryProvider,
        appointmentRepositoryProvider,
        synchronizationRepositoryProvider,
        mUserDataRepositoryProvider,
        contactRepositoryProvider,
        emergencyContactRepositoryProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written one at a time in declaration order. If a provider throws, the earlier
    // fields stay set and the later ones remain null.
    instance.context = contextProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.clientRepository = clientRepositoryProvider.get();
    instance.appointmentRepository = appointmentRepositoryProvider.get();
    instance.synchronizationRepository = synchronizationRepositoryProvider.get();
    instance.mUserDataRepository = mUserDataRepositoryProvider.get();
    instance.contactRepository = contactRepositoryProvider.get();
    instance.emergencyContactRepository = emergencyContactRepositoryProvider.get();
    // eventBus is needed by resume() and pause() to register and unregister the presenter's
    // listeners.
    instance.eventBus = eventBusProvider.get();
  }
}

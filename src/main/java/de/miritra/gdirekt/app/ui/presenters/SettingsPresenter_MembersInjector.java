/*
 * Fills the five @Inject fields of a SettingsPresenter from the providers passed in at
 * construction. The providers are stored once and asked again on every injectMembers call, so
 * whether a field gets a new or a shared object depends on the provider. The factory calls
 * injectMembers right after building the presenter; the presenter's constructor receives nothing.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.PushRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ReminderRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;
import de.miritra.gdirekt.app.ui.Navigator;

import javax.inject.Provider;

public final class SettingsPresenter_MembersInjector
    implements MembersInjector<SettingsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ReminderRepository> reminderRepositoryProvider;

  private final Provider<SynchronizationRepository> synchronizationRepositoryProvider;

  private final Provider<PushRepository> pushRepositoryProvider;

  public SettingsPresenter_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<SynchronizationRepository> synchronizationRepositoryProvider,
      Provider<PushRepository> pushRepositoryProvider) {
    // These null checks are asserts, so they are checked only when Java assertions are enabled at
    // run time.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert reminderRepositoryProvider != null;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    assert synchronizationRepositoryProvider != null;
    this.synchronizationRepositoryProvider = synchronizationRepositoryProvider;
    assert pushRepositoryProvider != null;
    this.pushRepositoryProvider = pushRepositoryProvider;
  }

  public static MembersInjector<SettingsPresenter> create(
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<SynchronizationRepository> synchronizationRepositoryProvider,
      Provider<PushRepository> pushRepositoryProvider) {
    return new SettingsPresenter_MembersInjector(
        contextProvider,
        navigatorProvider,
        reminderRepositoryProvider,
        synchronizationRepositoryProvider,
        pushRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsPresenter instance) {
    // A null target is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment works because the presenter's fields have package access and this
    // class is in the same package.
    instance.context = contextProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.reminderRepository = reminderRepositoryProvider.get();
    instance.synchronizationRepository = synchronizationRepositoryProvider.get();
    instance.pushRepository = pushRepositoryProvider.get();
  }
}

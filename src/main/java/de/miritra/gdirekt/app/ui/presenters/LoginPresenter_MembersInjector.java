/*
 * Sets the five injected fields of a LoginPresenter from providers captured at construction:
 * context, navigator, login repository, user data repository and event bus. Each injectMembers
 * call asks every provider for a value, so a presenter receives whatever instance each binding
 * yields at that moment. The presenter's lifecycle methods read these fields directly, so
 * injection has to happen before initialize() or resume().
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.LoginRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.utils.EventBus;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public LoginPresenter_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts only run with JVM assertions enabled. Without them a null provider is stored
    // silently and only fails at the first injectMembers call.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
    assert userDataRepositoryProvider != null;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static entry point; it forwards the providers unchanged and in the same order as the
   * constructor.
   */
  public static MembersInjector<LoginPresenter> create(
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new LoginPresenter_MembersInjector(
        contextProvider,
        navigatorProvider,
        loginRepositoryProvider,
        userDataRepositoryProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Rejects a null target before any provider is called, so no provider work is wasted on it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes package-private fields directly, which ties this injector to the presenter's package.
    // If one provider throws, the fields before it are already set and the later ones stay null.
    instance.context = contextProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.loginRepository = loginRepositoryProvider.get();
    instance.userDataRepository = userDataRepositoryProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}

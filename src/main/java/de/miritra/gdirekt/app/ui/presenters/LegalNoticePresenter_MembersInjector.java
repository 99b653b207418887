/*
 * Fills the injected fields of a LegalNoticePresenter from two providers, one for the navigator
 * and one for the client repository. The providers are captured at construction. Each
 * injectMembers call asks both providers for a value again, so the providers' bindings decide
 * whether presenters share instances.
 */
package de.miritra.gdirekt.app.ui.presenters;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.ClientRepository;
import de.miritra.gdirekt.app.ui.Navigator;

import javax.inject.Provider;

public final class LegalNoticePresenter_MembersInjector
    implements MembersInjector<LegalNoticePresenter> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  public LegalNoticePresenter_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<ClientRepository> clientRepositoryProvider) {
    // These null checks are asserts and only run with JVM assertions enabled; without them a null
    // provider fails later, inside injectMembers.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert clientRepositoryProvider != null;
    this.clientRepositoryProvider = clientRepositoryProvider;
  }

  public static MembersInjector<LegalNoticePresenter> create(
      Provider<Navigator> navigatorProvider, Provider<ClientRepository> clientRepositoryProvider) {
    return new LegalNoticePresenter_MembersInjector(navigatorProvider, clientRepositoryProvider);
  }

  @Override
  public void injectMembers(LegalNoticePresenter instance) {
    // A null target is rejected with a descriptive exception before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private on the presenter, so this injector has to live in the same
    // package to write them.
    instance.navigator = navigatorProvider.get();
    instance.clientRepository = clientRepositoryProvider.get();
  }
}

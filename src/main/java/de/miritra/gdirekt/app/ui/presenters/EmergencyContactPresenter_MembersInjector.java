/*
 * Fills the three injectable fields of an existing EmergencyContactPresenter: context, navigator
 * and emergency contact repository. The providers are stored at construction, through the
 * constructor or create, and each injectMembers call pulls one value from each and writes it into
 * the presenter.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.EmergencyContactRepository;
import de.miritra.gdirekt.app.ui.Navigator;

import javax.inject.Provider;

public final class EmergencyContactPresenter_MembersInjector
    implements MembersInjector<EmergencyContactPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<EmergencyContactRepository> emergencyContactRepositoryProvider;

  public EmergencyContactPresenter_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<EmergencyContactRepository> emergencyContactRepositoryProvider) {
    // These checks are Java assert statements and are skipped unless assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert emergencyContactRepositoryProvider != null;
    this.emergencyContactRepositoryProvider = emergencyContactRepositoryProvider;
  }

  public static MembersInjector<EmergencyContactPresenter> create(
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<EmergencyContactRepository> emergencyContactRepositoryProvider) {
    return new EmergencyContactPresenter_MembersInjector(
        contextProvider, navigatorProvider, emergencyContactRepositoryProvider);
  }

  @Override
  public void injectMembers(EmergencyContactPresenter instance) {
    // Failing fast here keeps providers from being queried for an instance that cannot receive
    // values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes need the injected fields to be visible to this package.
    instance.context = contextProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.emergencyContactRepository = emergencyContactRepositoryProvider.get();
  }
}

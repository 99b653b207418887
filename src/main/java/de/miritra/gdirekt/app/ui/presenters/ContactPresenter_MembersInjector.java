/*
 * Fills the injectable fields of an existing ContactPresenter from four javax.inject providers.
 * The providers come in through the constructor or the static create method and are held for the
 * injector's lifetime. Each injectMembers call asks every provider for a value and writes it
 * straight into the matching presenter field, so the presenter must be constructed first.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.ContactRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;
import de.miritra.gdirekt.app.ui.Navigator;

import javax.inject.Provider;

public final class ContactPresenter_MembersInjector implements MembersInjector<ContactPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ContactRepository> contactRepositoryProvider;

  private final Provider<UserDataRepository> mUserDataRepositoryProvider;

  public ContactPresenter_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<UserDataRepository> mUserDataRepositoryProvider) {
    // These null checks are Java assert statements, so they run only when assertions are enabled;
    // otherwise a null provider is stored and the later get() call on it throws
    // NullPointerException.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert contactRepositoryProvider != null;
    this.contactRepositoryProvider = contactRepositoryProvider;
    assert mUserDataRepositoryProvider != null;
    this.mUserDataRepositoryProvider = mUserDataRepositoryProvider;
  }

  public static MembersInjector<ContactPresenter> create(
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<UserDataRepository> mUserDataRepositoryProvider) {
    return new ContactPresenter_MembersInjector(
        contextProvider, navigatorProvider, contactRepositoryProvider, mUserDataRepositoryProvider);
  }

  /**
   * A null instance is rejected before any provider is queried.
   */
  @Override
  public void injectMembers(ContactPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they must be visible to this package; whether each get()
    // returns a new or a shared object depends on how its provider is bound.
    instance.context = contextProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.contactRepository = contactRepositoryProvider.get();
    instance.mUserDataRepository = mUserDataRepositoryProvider.get();
  }
}

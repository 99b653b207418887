/*
 * Fills the injected fields of an AnnouncementDetailPresenter from two providers, one for the
 * Context and one for the repository. The factory passes each new presenter here before returning
 * it, so the fields are set before initialize uses the repository.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.AnnouncementRepository;

import javax.inject.Provider;

public final class AnnouncementDetailPresenter_MembersInjector implements MembersInjector<AnnouncementDetailPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  public AnnouncementDetailPresenter_MembersInjector(Provider<Context> contextProvider, Provider<AnnouncementRepository> announcementRepositoryProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException in injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert announcementRepositoryProvider != null;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
  }

  public static MembersInjector<AnnouncementDetailPresenter> create(Provider<Context> contextProvider, Provider<AnnouncementRepository> announcementRepositoryProvider) {  
    return new AnnouncementDetailPresenter_MembersInjector(contextProvider, announcementRepositoryProvider);
  }

  @Override
  public void injectMembers(AnnouncementDetailPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on every call, so whether presenters share the same objects
    // depends on what each provider returns.
    instance.context = contextProvider.get();
    instance.announcementRepository = announcementRepositoryProvider.get();
  }

}

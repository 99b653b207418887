/*
 * Sets the four injected fields of an AnnouncementListPresenter, taking one value each from the
 * providers for Context, Navigator, AnnouncementRepository and EventBus. The providers are checked
 * and stored once, at construction. After that, injectMembers pulls a value from each provider on
 * every call. The factory hands each new presenter here before it is used.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.AnnouncementRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.utils.EventBus;

import javax.inject.Provider;

public final class AnnouncementListPresenter_MembersInjector implements MembersInjector<AnnouncementListPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<AnnouncementRepository> announcementRepositoryProvider;
  private final Provider<EventBus> eventBusProvider;

  public AnnouncementListPresenter_MembersInjector(Provider<Context> contextProvider, Provider<Navigator> navigatorProvider, Provider<AnnouncementRepository> announcementRepositoryProvider, Provider<EventBus> eventBusProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert announcementRepositoryProvider != null;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<AnnouncementListPresenter> create(Provider<Context> contextProvider, Provider<Navigator> navigatorProvider, Provider<AnnouncementRepository> announcementRepositoryProvider, Provider<EventBus> eventBusProvider) {  
    return new AnnouncementListPresenter_MembersInjector(contextProvider, navigatorProvider, announcementRepositoryProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(AnnouncementListPresenter instance) {  
    // A null presenter fails at once, before any of the assignments are made.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order of these assignments does not matter here, because the presenter reads these
    // fields only later, in initialize, resume, pause and showDetail.
    instance.context = contextProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.announcementRepository = announcementRepositoryProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

}

/*
 * Produces AnnouncementListPresenter instances. get creates a new presenter with the no-argument
 * constructor and has the stored members injector set its context, navigator, event bus and
 * repository before returning it.
 */
package de.miritra.gdirekt.app.ui.presenters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AnnouncementListPresenter_Factory implements Factory<AnnouncementListPresenter> {
  private final MembersInjector<AnnouncementListPresenter> announcementListPresenterMembersInjector;

  public AnnouncementListPresenter_Factory(MembersInjector<AnnouncementListPresenter> announcementListPresenterMembersInjector) {  
    assert announcementListPresenterMembersInjector != null;
    this.announcementListPresenterMembersInjector = announcementListPresenterMembersInjector;
  }

  @Override
  public AnnouncementListPresenter get() {  
    // The presenter is returned only after injection, so its fields are ready for initialize.
    return MembersInjectors.injectMembers(announcementListPresenterMembersInjector, new AnnouncementListPresenter());
  }

  public static Factory<AnnouncementListPresenter> create(MembersInjector<AnnouncementListPresenter> announcementListPresenterMembersInjector) {  
    return new AnnouncementListPresenter_Factory(announcementListPresenterMembersInjector);
  }
}

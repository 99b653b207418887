/*
 * Supplies AnnouncementDetailPresenter instances. Each call to get builds a new presenter with its
 * empty constructor, then fills its fields through the members injector given to create or to the
 * constructor.
 */
package de.miritra.gdirekt.app.ui.presenters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AnnouncementDetailPresenter_Factory implements Factory<AnnouncementDetailPresenter> {
  private final MembersInjector<AnnouncementDetailPresenter> announcementDetailPresenterMembersInjector;

  public AnnouncementDetailPresenter_Factory(MembersInjector<AnnouncementDetailPresenter> announcementDetailPresenterMembersInjector) {  
    assert announcementDetailPresenterMembersInjector != null;
    this.announcementDetailPresenterMembersInjector = announcementDetailPresenterMembersInjector;
  }

  @Override
  public AnnouncementDetailPresenter get() {  
    // A fresh instance is built on every call, so a caller that needs one shared presenter must
    // keep that presenter itself.
    return MembersInjectors.injectMembers(announcementDetailPresenterMembersInjector, new AnnouncementDetailPresenter());
  }

  public static Factory<AnnouncementDetailPresenter> create(MembersInjector<AnnouncementDetailPresenter> announcementDetailPresenterMembersInjector) {  
    return new AnnouncementDetailPresenter_Factory(announcementDetailPresenterMembersInjector);
  }
}

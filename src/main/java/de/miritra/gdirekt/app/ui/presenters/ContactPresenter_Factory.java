/*
 * Creates a new ContactPresenter on every call to get, and has the stored members injector fill
 * its injected fields before returning it.
 */
package de.miritra.gdirekt.app.ui.presenters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ContactPresenter_Factory implements Factory<ContactPresenter> {
  private final MembersInjector<ContactPresenter> contactPresenterMembersInjector;

  public ContactPresenter_Factory(MembersInjector<ContactPresenter> contactPresenterMembersInjector) {  
    assert contactPresenterMembersInjector != null;
    this.contactPresenterMembersInjector = contactPresenterMembersInjector;
  }

  @Override
  public ContactPresenter get() {  
    // Without this injection the repositories stay null, and initialize would fail when it loads
    // contacts.
    return MembersInjectors.injectMembers(contactPresenterMembersInjector, new ContactPresenter());
  }

  public static Factory<ContactPresenter> create(MembersInjector<ContactPresenter> contactPresenterMembersInjector) {  
    return new ContactPresenter_Factory(contactPresenterMembersInjector);
  }
}

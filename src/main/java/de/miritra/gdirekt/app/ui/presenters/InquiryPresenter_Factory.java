/*
 * Produces InquiryPresenter instances for the dependency graph; each get() creates a new presenter
 * and has the stored members injector fill its injected fields before returning it.
 */
package de.miritra.gdirekt.app.ui.presenters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InquiryPresenter_Factory implements Factory<InquiryPresenter> {
  private final MembersInjector<InquiryPresenter> inquiryPresenterMembersInjector;

  public InquiryPresenter_Factory(MembersInjector<InquiryPresenter> inquiryPresenterMembersInjector) {
    assert inquiryPresenterMembersInjector != null;
    this.inquiryPresenterMembersInjector = inquiryPresenterMembersInjector;
  }

  @Override
  public InquiryPresenter get() {
    // The presenter starts with contactId 0; callers set the real id on the returned instance.
    return MembersInjectors.injectMembers(inquiryPresenterMembersInjector, new InquiryPresenter());
  }

  public static Factory<InquiryPresenter> create(MembersInjector<InquiryPresenter> inquiryPresenterMembersInjector) {
    return new InquiryPresenter_Factory(inquiryPresenterMembersInjector);
  }
}

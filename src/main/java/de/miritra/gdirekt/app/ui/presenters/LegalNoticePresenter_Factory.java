/*
 * Supplies LegalNoticePresenter instances to Dagger. Each get() call constructs a new presenter
 * and passes it through the stored members injector, which sets the presenter's injected fields
 * before it is returned. create() is the static entry point that wraps a given injector in a new
 * factory.
 */
package de.miritra.gdirekt.app.ui.presenters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LegalNoticePresenter_Factory implements Factory<LegalNoticePresenter> {
  private final MembersInjector<LegalNoticePresenter> legalNoticePresenterMembersInjector;

  public LegalNoticePresenter_Factory(
      MembersInjector<LegalNoticePresenter> legalNoticePresenterMembersInjector) {
    // This check is an assert, so it only runs when the JVM has assertions enabled; otherwise a
    // null injector is stored and fails on the first get().
    assert legalNoticePresenterMembersInjector != null;
    this.legalNoticePresenterMembersInjector = legalNoticePresenterMembersInjector;
  }

  @Override
  public LegalNoticePresenter get() {
    return MembersInjectors.injectMembers(
        legalNoticePresenterMembersInjector, new LegalNoticePresenter());
  }

  public static Factory<LegalNoticePresenter> create(
      MembersInjector<LegalNoticePresenter> legalNoticePresenterMembersInjector) {
    return new LegalNoticePresenter_Factory(legalNoticePresenterMembersInjector);
  }
}

/*
 * Produces DamageReportPresenter instances for the dependency graph. get() creates a presenter
 * with its no-argument constructor and passes it to the stored members injector, which fills the
 * injected fields before the presenter is returned.
 */
package de.miritra.gdirekt.app.ui.presenters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DamageReportPresenter_Factory implements Factory<DamageReportPresenter> {
  private final MembersInjector<DamageReportPresenter> damageReportPresenterMembersInjector;

  public DamageReportPresenter_Factory(
      MembersInjector<DamageReportPresenter> damageReportPresenterMembersInjector) {
    assert damageReportPresenterMembersInjector != null;
    this.damageReportPresenterMembersInjector = damageReportPresenterMembersInjector;
  }

  @Override
  public DamageReportPresenter get() {
    // Every call builds a new presenter; nothing is cached here, so scoping, if any, has to come
    // from elsewhere in the graph.
    return MembersInjectors.injectMembers(
        damageReportPresenterMembersInjector, new DamageReportPresenter());
  }

  public static Factory<DamageReportPresenter> create(
      MembersInjector<DamageReportPresenter> damageReportPresenterMembersInjector) {
    return new DamageReportPresenter_Factory(damageReportPresenterMembersInjector);
  }
}

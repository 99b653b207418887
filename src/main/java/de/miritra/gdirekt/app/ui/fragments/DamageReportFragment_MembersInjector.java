/*
 * Fills the presenter field of a DamageReportFragment from the Provider given at construction;
 * create is a static shortcut for the constructor.
 */
package de.miritra.gdirekt.app.ui.fragments;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.ui.presenters.DamageReportPresenter;

import javax.inject.Provider;

public final class DamageReportFragment_MembersInjector implements MembersInjector<DamageReportFragment> {
  private final Provider<DamageReportPresenter> presenterProvider;

  public DamageReportFragment_MembersInjector(Provider<DamageReportPresenter> presenterProvider) {  
    // The assert only checks anything when assertions are enabled at run time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DamageReportFragment> create(Provider<DamageReportPresenter> presenterProvider) {  
      return new DamageReportFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DamageReportFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again. Whether this gives a shared or a fresh presenter depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}

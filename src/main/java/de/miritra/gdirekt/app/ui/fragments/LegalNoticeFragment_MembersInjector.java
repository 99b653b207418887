/*
 * Fills the presenter field of a LegalNoticeFragment from a Provider given at construction; create
 * is a static factory for the same injector.
 */
package de.miritra.gdirekt.app.ui.fragments;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.ui.presenters.LegalNoticePresenter;

import javax.inject.Provider;

public final class LegalNoticeFragment_MembersInjector implements MembersInjector<LegalNoticeFragment> {
  private final Provider<LegalNoticePresenter> presenterProvider;

  public LegalNoticeFragment_MembersInjector(Provider<LegalNoticePresenter> presenterProvider) {  
    // The assert only runs when the JVM has assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LegalNoticeFragment> create(Provider<LegalNoticePresenter> presenterProvider) {  
      return new LegalNoticeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LegalNoticeFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    
    // The provider is asked on every call, so whether two fragments share one presenter depends on
    // that provider.
    instance.presenter = presenterProvider.get();
  }

  
}

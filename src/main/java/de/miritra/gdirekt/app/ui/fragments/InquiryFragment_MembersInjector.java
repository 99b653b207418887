/*
 * Sets the presenter field of an InquiryFragment from the Provider given at construction; a null
 * fragment is rejected with a NullPointerException.
 */
package de.miritra.gdirekt.app.ui.fragments;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.ui.presenters.InquiryPresenter;

import javax.inject.Provider;

public final class InquiryFragment_MembersInjector implements MembersInjector<InquiryFragment> {
  private final Provider<InquiryPresenter> presenterProvider;

  public InquiryFragment_MembersInjector(Provider<InquiryPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InquiryFragment> create(Provider<InquiryPresenter> presenterProvider) {  
      return new InquiryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InquiryFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

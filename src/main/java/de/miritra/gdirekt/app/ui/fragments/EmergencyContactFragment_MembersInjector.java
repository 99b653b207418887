/*
 * Sets the presenter field of an EmergencyContactFragment from the Provider it was built with; a
 * null fragment gets a NullPointerException.
 */
package de.miritra.gdirekt.app.ui.fragments;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.ui.presenters.EmergencyContactPresenter;

import javax.inject.Provider;

public final class EmergencyContactFragment_MembersInjector implements MembersInjector<EmergencyContactFragment> {
  private final Provider<EmergencyContactPresenter> presenterProvider;

  public EmergencyContactFragment_MembersInjector(Provider<EmergencyContactPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmergencyContactFragment> create(Provider<EmergencyContactPresenter> presenterProvider) {  
      return new EmergencyContactFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmergencyContactFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Sets the ClientRepository field of a DisclaimerFragment from the Provider it was built with;
 * create wraps the constructor.
 */
package de.miritra.gdirekt.app.ui.fragments;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.ClientRepository;

import javax.inject.Provider;

public final class DisclaimerFragment_MembersInjector implements MembersInjector<DisclaimerFragment> {
  private final Provider<ClientRepository> clientRepositoryProvider;

  public DisclaimerFragment_MembersInjector(Provider<ClientRepository> clientRepositoryProvider) {  
    assert clientRepositoryProvider != null;
    this.clientRepositoryProvider = clientRepositoryProvider;
  }

  public static MembersInjector<DisclaimerFragment> create(Provider<ClientRepository> clientRepositoryProvider) {  
      return new DisclaimerFragment_MembersInjector(clientRepositoryProvider);
  }

  @Override
  public void injectMembers(DisclaimerFragment instance) {  
    // A null fragment is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.clientRepository = clientRepositoryProvider.get();
  }
}

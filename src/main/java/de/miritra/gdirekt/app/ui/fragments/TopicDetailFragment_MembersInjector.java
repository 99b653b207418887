/*
 * Sets a TopicDetailFragment's presenter field from a Dagger Provider. create and the constructor
 * only keep the provider, and injectMembers calls get once per injection. A null fragment raises
 * NullPointerException before the provider is used.
 */
package de.miritra.gdirekt.app.ui.fragments;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.ui.presenters.TopicDetailPresenter;

import javax.inject.Provider;

public final class TopicDetailFragment_MembersInjector implements MembersInjector<TopicDetailFragment> {
  private final Provider<TopicDetailPresenter> presenterProvider;

  public TopicDetailFragment_MembersInjector(Provider<TopicDetailPresenter> presenterProvider) {
    // The assert is checked only when JVM assertions are enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TopicDetailFragment> create(Provider<TopicDetailPresenter> presenterProvider) {
    return new TopicDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TopicDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

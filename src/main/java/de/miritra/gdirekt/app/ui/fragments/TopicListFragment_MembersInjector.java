/*
 * Sets a TopicListFragment's presenter field from a Dagger Provider. create and the constructor
 * only keep the provider, and injectMembers calls get once per injection. A null fragment raises
 * NullPointerException first.
 */
package de.miritra.gdirekt.app.ui.fragments;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.ui.presenters.TopicListPresenter;

import javax.inject.Provider;

public final class TopicListFragment_MembersInjector implements MembersInjector<TopicListFragment> {
  private final Provider<TopicListPresenter> presenterProvider;

  public TopicListFragment_MembersInjector(Provider<TopicListPresenter> presenterProvider) {
    // The assert is checked only when JVM assertions are on; otherwise a null provider fails
    // later, in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TopicListFragment> create(Provider<TopicListPresenter> presenterProvider) {
    return new TopicListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TopicListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Dagger factory for TopicListPresenter. Each get() builds a new presenter with the no-argument
 * constructor and then fills its four @Inject fields through the stored members injector. Callers
 * get a separate, fully injected instance on every call.
 */
package de.miritra.gdirekt.app.ui.presenters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopicListPresenter_Factory implements Factory<TopicListPresenter> {
  private final MembersInjector<TopicListPresenter> topicListPresenterMembersInjector;

  public TopicListPresenter_Factory(
      MembersInjector<TopicListPresenter> topicListPresenterMembersInjector) {
    assert topicListPresenterMembersInjector != null;
    this.topicListPresenterMembersInjector = topicListPresenterMembersInjector;
  }

  @Override
  public TopicListPresenter get() {
    return MembersInjectors.injectMembers(
        topicListPresenterMembersInjector, new TopicListPresenter());
  }

  public static Factory<TopicListPresenter> create(
      MembersInjector<TopicListPresenter> topicListPresenterMembersInjector) {
    return new TopicListPresenter_Factory(topicListPresenterMembersInjector);
  }
}

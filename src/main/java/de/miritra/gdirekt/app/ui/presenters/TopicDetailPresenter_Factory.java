/*
 * Dagger factory for TopicDetailPresenter. Each get() builds a new presenter with the no-argument
 * constructor and then fills its @Inject fields, including the inherited ones, through the stored
 * members injector. Callers get a separate instance on every call, and no field is set through the
 * constructor.
 */
package de.miritra.gdirekt.app.ui.presenters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopicDetailPresenter_Factory implements Factory<TopicDetailPresenter> {
  private final MembersInjector<TopicDetailPresenter> topicDetailPresenterMembersInjector;

  public TopicDetailPresenter_Factory(
      MembersInjector<TopicDetailPresenter> topicDetailPresenterMembersInjector) {
    assert topicDetailPresenterMembersInjector != null;
    this.topicDetailPresenterMembersInjector = topicDetailPresenterMembersInjector;
  }

  @Override
  public TopicDetailPresenter get() {
    return MembersInjectors.injectMembers(
        topicDetailPresenterMembersInjector, new TopicDetailPresenter());
  }

  public static Factory<TopicDetailPresenter> create(
      MembersInjector<TopicDetailPresenter> topicDetailPresenterMembersInjector) {
    return new TopicDetailPresenter_Factory(topicDetailPresenterMembersInjector);
  }
}

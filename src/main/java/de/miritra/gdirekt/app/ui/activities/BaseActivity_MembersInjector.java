package de.miritra.gdirekt.app.ui.activities;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.PushRepository;

import javax.inject.Provider;

/**
 * Sets the activity's pushRepository field after the activity is created, so that field cannot be
 * private.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<PushRepository> pushRepositoryProvider;

  public BaseActivity_MembersInjector(Provider<PushRepository> pushRepositoryProvider) {
    assert pushRepositoryProvider != null;
    this.pushRepositoryProvider = pushRepositoryProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<PushRepository> pushRepositoryProvider) {
    return new BaseActivity_MembersInjector(pushRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected with a message instead of failing at the assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pushRepository = pushRepositoryProvider.get();
  }
}

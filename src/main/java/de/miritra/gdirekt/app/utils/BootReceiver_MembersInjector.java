/*
 * Fills BootReceiver's mAlarmUtils field from a provider, for a receiver instance Dagger did not
 * construct itself. A null instance throws NullPointerException. Each injectMembers call takes a
 * new value from the provider, so the receiver gets whatever scoping that provider has.
 */
package de.miritra.gdirekt.app.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<AlarmUtils> mAlarmUtilsProvider;

  public BootReceiver_MembersInjector(Provider<AlarmUtils> mAlarmUtilsProvider) {
    assert mAlarmUtilsProvider != null;
    this.mAlarmUtilsProvider = mAlarmUtilsProvider;
  }

  public static MembersInjector<BootReceiver> create(Provider<AlarmUtils> mAlarmUtilsProvider) {
    return new BootReceiver_MembersInjector(mAlarmUtilsProvider);
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so mAlarmUtils must not be private.
    instance.mAlarmUtils = mAlarmUtilsProvider.get();
  }
}

/*
 * Fills the presenter field of an AppointmentFragment from a provider of AppointmentPresenter;
 * create() is a static factory that does the same as the constructor.
 */
package de.miritra.gdirekt.app.ui.fragments;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.ui.presenters.AppointmentPresenter;

import javax.inject.Provider;

public final class AppointmentFragment_MembersInjector implements MembersInjector<AppointmentFragment> {
    private final Provider<AppointmentPresenter> presenterProvider;

    public AppointmentFragment_MembersInjector(Provider<AppointmentPresenter> presenterProvider) {
        // The assert only runs when JVM assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AppointmentFragment> create(Provider<AppointmentPresenter> presenterProvider) {
        return new AppointmentFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AppointmentFragment instance) {
        // A null fragment throws NullPointerException before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() runs on every injection; sharing of presenters follows the provider's scope.
            instance.presenter = this.presenterProvider.get();
        }
    }
}

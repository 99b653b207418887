/*
 * Fills the presenter field of a ContactFragment from a provider of ContactPresenter; create() is
 * a static factory that does the same as the constructor.
 */
package de.miritra.gdirekt.app.ui.fragments;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.ui.presenters.ContactPresenter;

import javax.inject.Provider;

public final class ContactFragment_MembersInjector implements MembersInjector<ContactFragment> {
    private final Provider<ContactPresenter> presenterProvider;

    public ContactFragment_MembersInjector(Provider<ContactPresenter> presenterProvider) {
        // The assert only runs when JVM assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ContactFragment> create(Provider<ContactPresenter> presenterProvider) {
        return new ContactFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ContactFragment instance) {
        // A null fragment throws NullPointerException before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() runs on every injection; sharing of presenters follows the provider's scope.
            instance.presenter = this.presenterProvider.get();
        }
    }
}

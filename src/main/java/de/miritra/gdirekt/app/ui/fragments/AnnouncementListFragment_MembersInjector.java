/*
 * Fills the presenter field of an AnnouncementListFragment from a provider of
 * AnnouncementListPresenter; create() is a static factory that does the same as the constructor.
 */
package de.miritra.gdirekt.app.ui.fragments;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.ui.presenters.AnnouncementListPresenter;

import javax.inject.Provider;

public final class AnnouncementListFragment_MembersInjector implements MembersInjector<AnnouncementListFragment> {
    private final Provider<AnnouncementListPresenter> presenterProvider;

    public AnnouncementListFragment_MembersInjector(Provider<AnnouncementListPresenter> presenterProvider) {
        // The assert only runs when JVM assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AnnouncementListFragment> create(Provider<AnnouncementListPresenter> presenterProvider) {
        return new AnnouncementListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AnnouncementListFragment instance) {
        // A null fragment throws NullPointerException before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A new get() on every injection, so sharing of presenters follows the provider's
            // scope.
            instance.presenter = this.presenterProvider.get();
        }
    }
}

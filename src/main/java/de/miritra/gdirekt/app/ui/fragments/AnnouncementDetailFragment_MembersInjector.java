/*
 * Fills the presenter field of an AnnouncementDetailFragment from a provider of
 * AnnouncementDetailPresenter; create() is a static factory that does the same as the constructor.
 */
package de.miritra.gdirekt.app.ui.fragments;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.ui.presenters.AnnouncementDetailPresenter;

import javax.inject.Provider;

public final class AnnouncementDetailFragment_MembersInjector implements MembersInjector<AnnouncementDetailFragment> {
    private final Provider<AnnouncementDetailPresenter> presenterProvider;

    public AnnouncementDetailFragment_MembersInjector(Provider<AnnouncementDetailPresenter> presenterProvider) {
        // The assert only runs when JVM assertions are enabled, so without them a null provider is
        // stored as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AnnouncementDetailFragment> create(Provider<AnnouncementDetailPresenter> presenterProvider) {
        return new AnnouncementDetailFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AnnouncementDetailFragment instance) {
        // A null fragment throws NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() is called on every injection, so whether fragments share one presenter depends
            // on how the provider is scoped.
            instance.presenter = this.presenterProvider.get();
        }
    }
}

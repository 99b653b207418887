/*
 * Adds single announcements and loads the list, handing it to a Callback rather than returning it.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

import de.miritra.gdirekt.app.domain.models.input.Announcement;

import java.util.List;

public interface AnnouncementRepository {
    void addAnnouncement(Announcement announcement);
    void loadAnnouncements(final Callback callback);

    interface Callback {
        void onLoaded(List<Announcement> announcements);
    }
}

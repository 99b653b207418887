/*
 * Gives access to stored announcements through the injected DatabaseRepository. Loading runs the
 * query on an AsyncTask and hands the list to the callback on the main thread. Adding writes
 * straight through on the caller's thread.
 */
package de.miritra.gdirekt.app.domain.repositories;

import android.os.AsyncTask;

import de.miritra.gdirekt.app.domain.models.input.Announcement;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AnnouncementRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;

import java.util.List;

import javax.inject.Inject;

public class MyAnnouncementRepository implements AnnouncementRepository {
    private DatabaseRepository databaseRepository;

    @Inject
    public MyAnnouncementRepository(DatabaseRepository databaseRepository) {
        this.databaseRepository = databaseRepository;
    }

    @Override
    public void loadAnnouncements(final Callback callback) {
        // The query runs in doInBackground and the result arrives in onPostExecute on the UI
        // thread. callback.onLoaded therefore runs after this method has returned.
        new AsyncTask<Void, Void, List<Announcement>>() {
            @Override
            protected List<Announcement> doInBackground(Void... params) {
                return databaseRepository.findAnnouncements();
            }

            @Override
            protected void onPostExecute(List<Announcement> announcements) {
                callback.onLoaded(announcements);
            }
        }.execute();
    }

    @Override
    public void addAnnouncement(Announcement announcement) {
        // Runs synchronously on the calling thread, unlike loadAnnouncements.
        databaseRepository.createOrUpdate(announcement);
    }
}

/*
 * Loads announcements from the injected repository when initialized and hands the list to the
 * view, which shows it as a pager. The fields are filled by injection after construction, so
 * initialize has to run after that step.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import de.miritra.gdirekt.app.domain.models.input.Announcement;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AnnouncementRepository;
import de.miritra.gdirekt.app.ui.views.AnnouncementDetailView;

import java.util.List;

import javax.inject.Inject;

/**
 * Receive {@link Announcement} list and pass it to view.
 */
public class AnnouncementDetailPresenter extends BasePresenter<AnnouncementDetailView> {

    @Inject
    Context context;
    @Inject
    AnnouncementRepository announcementRepository;

    @Inject
    public AnnouncementDetailPresenter() {

    }

    @Override
    public void initialize() {
        super.initialize();
        // initialize starts the load, so the pager fills without any other call.
        loadAnnouncements();
    }

    /**
     * Read announcement list from repository and pass the data to view.
     */
    public void loadAnnouncements() {
        announcementRepository.loadAnnouncements(new AnnouncementRepository.Callback() {
            @Override
            public void onLoaded(List<Announcement> data) {
                // If no view is attached when the callback runs, the result is dropped instead of
                // causing a failure.
                if (view != null) {
                    view.showAnnouncementPager(data);
                }
            }
        });
    }

}

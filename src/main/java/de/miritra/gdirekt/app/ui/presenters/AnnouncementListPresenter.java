/*
 * Loads announcements from the repository for a list view. It reloads them whenever an
 * announcement_update event arrives while the screen is resumed, and opens the detail screen for a
 * chosen announcement through the navigator. resume registers a fresh listener on the event bus
 * and pause removes it, so resume and pause must alternate.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import de.miritra.gdirekt.app.domain.models.input.Announcement;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AnnouncementRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.ui.views.AnnouncementListView;
import de.miritra.gdirekt.app.utils.EventBus;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

/**
 * Receive {@link Announcement} list and pass it to view.
 */
public class AnnouncementListPresenter extends BasePresenter<AnnouncementListView> {

    @Inject
    Context context;
    @Inject
    Navigator navigator;
    @Inject
    EventBus eventBus;
    @Inject
    AnnouncementRepository announcementRepository;

    /**
     * Holds the listener registered by the latest resume, so that pause can unregister that same
     * object; it is null before the first resume.
     */
    private EventBus.EventListener eventListener;

    @Inject
    public AnnouncementListPresenter() {

    }

    @Override
    public void initialize() {
        super.initialize();
        loadAnnouncements();
    }

    @Override
    public void resume() {
        super.resume();
        // The event's payload is ignored, and any announcement_update triggers a full reload.
        eventListener = new EventBus.EventListener() {
            @Override
            public void onEvent(Serializable data) {
                loadAnnouncements();
            }
        };
        eventBus.registerForEvent("announcement_update", eventListener);
    }

    @Override
    public void pause() {
        super.pause();
        // The null check covers a pause that comes before any resume. The field keeps its value
        // after unregistering and is replaced on the next resume.
        if (eventListener != null) {
            eventBus.unregisterForEvent(eventListener);
        }
    }

    /**
     * Read announcement list from repository and pass the data to view.
     */
    public void loadAnnouncements() {
        announcementRepository.loadAnnouncements(new AnnouncementRepository.Callback() {
            @Override
            public void onLoaded(List<Announcement> data) {
                if (view != null) {
                    view.renderAnnouncementList(data);
                }
            }
        });
    }

    /**
     * Only hands the chosen announcement to the navigator; no data is loaded here.
     */
    public void showDetail(Announcement announcement) {
        navigator.openAnnouncementDetailActivity(announcement);
    }

}

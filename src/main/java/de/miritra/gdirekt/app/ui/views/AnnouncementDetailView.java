/*
 * Declares the single call a screen needs to show a list of announcements in a pager.
 */
package de.miritra.gdirekt.app.ui.views;

import de.miritra.gdirekt.app.domain.models.input.Announcement;

import java.util.List;

public interface AnnouncementDetailView extends BaseView {
    void showAnnouncementPager(List<Announcement> announcements);
}

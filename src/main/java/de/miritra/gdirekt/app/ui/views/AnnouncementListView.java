/*
 * Declares the call that hands a screen the announcements to list.
 */
package de.miritra.gdirekt.app.ui.views;

import de.miritra.gdirekt.app.domain.models.input.Announcement;

import java.util.List;

public interface AnnouncementListView extends BaseView {
    void renderAnnouncementList(List<Announcement> items);
}

/*
 * Declares the topic list screen calls: rendering topics, a loading indicator and an offline
 * error.
 */
package de.miritra.gdirekt.app.ui.views;

import de.miritra.gdirekt.app.domain.models.view.ViewTopic;

import java.util.List;

public interface TopicListView extends BaseView {
    void renderTopicList(List<ViewTopic> items);

    void showOfflineError();

    void hideLoading();

    void showLoading();
}

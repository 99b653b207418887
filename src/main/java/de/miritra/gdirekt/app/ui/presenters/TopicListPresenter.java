/*
 * Backs the topic list screen. Each resume loads the topics with a loading indicator and registers
 * a listener for new-message events, which reload the list without the indicator; pause removes
 * the listener. User actions open a topic's detail screen, or, only while online, the inquiry or
 * damage report screens. A loading flag drops a load request made while another is still pending.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import de.miritra.gdirekt.app.domain.models.view.ViewTopic;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ConversationRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.ui.views.TopicListView;
import de.miritra.gdirekt.app.utils.EventBus;
import de.miritra.gdirekt.app.utils.Utilities;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class TopicListPresenter extends BasePresenter<TopicListView> {

    @Inject Navigator navigator;
    @Inject ConversationRepository conversationRepository;
    @Inject EventBus eventBus;
    @Inject Context context;

    private EventBus.EventListener eventListener;

    private boolean loading = false;

    @Inject
    public TopicListPresenter() {
        // Dependency injection constructor
    }

    @Override
    public void resume() {
        super.resume();
        loadTopics(true);
        // Any topic_new_message event triggers a silent reload, whatever its payload.
        eventListener = new EventBus.EventListener() {
            @Override
            public void onEvent(Serializable data) {
                loadTopics(false);
            }
        };
        eventBus.registerForEvent("topic_new_message", eventListener);
    }

    @Override
    public void pause() {
        super.pause();
        if (eventListener != null) {
            eventBus.unregisterForEvent(eventListener);
        }
    }

    public void reload() {
        loadTopics(true);
    }

    private void loadTopics(final boolean showLoading) {
        if (!loading) {
            loading = true;
            // showLoading is captured so the load that showed the indicator also hides it. The
            // flag is cleared only in onLoaded.
            if (showLoading) view.showLoading();
            conversationRepository.loadTopics(new ConversationRepository.GetTopicsCallback() {
                @Override
                public void onLoaded(List<ViewTopic> topics) {
                    loading = false;
                    if (view != null) {
                        if (showLoading) view.hideLoading();
                        view.renderTopicList(topics);
                    }
                }
            });
        }
    }

    public void openDetail(ViewTopic topic) {
        navigator.openTopicDetailActivity(topic.id, topic.name);
    }

    /**
     * Offline, the view shows an error instead of navigating; openCreateDamageReport below follows
     * the same rule.
     */
    public void openCreateInquiry() {
        if (Utilities.isOnline(context)) {
            navigator.openInquiryActivity();
        } else {
            view.showOfflineError();
        }
    }

    public void openCreateDamageReport() {
        if (Utilities.isOnline(context)) {
            navigator.openDamageReportActivity();
        } else {
            view.showOfflineError();
        }
    }
}

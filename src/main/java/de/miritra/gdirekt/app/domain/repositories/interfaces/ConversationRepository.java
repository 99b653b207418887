/*
 * Covers topics and their messages: topic lists and a topic's messages are delivered through
 * callbacks, while one topic is looked up directly by UUID. Sending a message reports only success
 * or failure through SendMessageCallback. Notification messages are kept as a separate set that
 * can be added, listed and cleared.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.input.Message;
import de.miritra.gdirekt.app.domain.models.input.Topic;
import de.miritra.gdirekt.app.domain.models.input.User;
import de.miritra.gdirekt.app.domain.models.view.ViewTopic;

import java.util.List;
import java.util.UUID;

public interface ConversationRepository {
    void loadTopics(final GetTopicsCallback getTopicsCallback);
    Topic loadTopicById(UUID id);
    void loadMessages(Topic topic, final GetMessagesCallback getMessagesCallback);
    /**
     * The caller supplies the message UUID along with the topic, the text and the image
     * attachments.
     */
    void sendMessage(UUID messageId, Topic topic, String message, List<Attachment> images, final SendMessageCallback sendMessageCallback);
    void addNotificationMessage(Message message, Topic topic, User user, Attachment[] images);
    List<Message> loadNotificationMessages();
    void clearNotificationMessages();

    interface GetTopicsCallback {
        void onLoaded(List<ViewTopic> viewTopics);
    }

    interface GetMessagesCallback {
        void onLoaded(List<Message> messages);
    }

    interface SendMessageCallback {
        void onSend();
        void onError();
    }
}

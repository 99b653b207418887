/*
 * Extends the photo attachment screen with a topic's message thread: rendering messages, a loading
 * indicator, a send error, and enabling, reading, clearing, disabling or hiding the new message
 * input.
 */
package de.miritra.gdirekt.app.ui.views;

import de.miritra.gdirekt.app.domain.models.input.Message;

import java.util.List;

public interface TopicDetailView extends CreatePhotosView {
    void hideLoading();

    void showLoading();

    void renderMessageList(List<Message> items);

    void showSendError();

    void enableNewMessageCreation();

    String getContentOfNewMessage();

    void clearNewMessageContent();

    void disableNewMessageCreation();

    void hideNewMessageCreation();
}

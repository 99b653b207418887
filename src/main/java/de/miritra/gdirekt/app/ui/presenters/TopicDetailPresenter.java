/*
 * Backs the screen of one conversation topic. It shows the topic's messages, sends new messages
 * with text and attachments, opens image attachments in a pager and downloads the other
 * attachments. setTopicId has to run first, because loading messages, the event check and sending
 * all use the stored topic. While resumed, it listens on the event bus and silently reloads when a
 * new-message event names this topic; pause removes that listener. A loading flag stops a second
 * message load from starting while one is pending.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.input.Message;
import de.miritra.gdirekt.app.domain.models.input.Topic;
import de.miritra.gdirekt.app.domain.models.view.ViewAttachment;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ConversationRepository;
import de.miritra.gdirekt.app.ui.views.TopicDetailView;
import de.miritra.gdirekt.app.utils.EventBus;
import de.miritra.gdirekt.app.utils.Utilities;
import de.miritra.gdirekt.app.utils.ValidationUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class TopicDetailPresenter extends CreateAttachmentPresenter<TopicDetailView> {

    @Inject ConversationRepository conversationRepository;
    @Inject EventBus eventBus;
    @Inject Context context;

    /**
     * Created anew on each resume and unregistered on pause.
     */
    private EventBus.EventListener eventListener;

    /**
     * True while a message load is pending; only the onLoaded callback clears it.
     */
    private boolean loading = false;

    private Topic topic;

    @Inject
    public TopicDetailPresenter() {
        // Dependency injection constructor
    }

    @Override
    public void initialize() {
        super.initialize();
        loadMessages(true);

        // Offline at start, the new-message input is hidden. Nothing here shows it again if the
        // connection returns.
        if (!Utilities.isOnline(context)) {
            view.hideNewMessageCreation();
        }
    }

    @Override
    public void resume() {
        super.resume();
        eventListener = new EventBus.EventListener() {
            @Override
            public void onEvent(Serializable data) {
                // The payload is cast to the topic's UUID. Events for other topics and null
                // payloads are ignored.
                UUID topicId = (UUID) data;
                if ((topicId != null) && topicId.equals(topic.getId())) {
                    loadMessages(false);
                }
            }
        };
        eventBus.registerForEvent("topic_new_message_in_topic", eventListener);
    }

    @Override
    public void pause() {
        super.pause();
        if (eventListener != null) {
            eventBus.unregisterForEvent(eventListener);
        }
    }

    public void setTopicId(UUID topicId) {
        this.topic = conversationRepository.loadTopicById(topicId);
    }

    public void sendNewMessage() {
        String content = view.getContentOfNewMessage();
        // A message needs text or at least one attachment. The input is disabled until the
        // repository answers so the same message cannot be sent twice.
        if (ValidationUtils.hasText(content) || getAttachments().size() > 0) {
            view.disableNewMessageCreation();
            conversationRepository.sendMessage(
                    getMessageId(),
                    topic,
                    content,
                    getAttachments(),
                    new ConversationRepository.SendMessageCallback() {
                        @Override
                        public void onSend() {
                            // Attachments are cleared and a new message id is created even when
                            // the view is gone, so the next message starts empty with its own id.
                            clearAttachments();
                            // The screen may have been left before the answer came.
                            if (view != null) {
                                view.clearNewMessageContent();
                                view.enableNewMessageCreation();
                            }

                            createNewMessageId();
                        }

                        @Override
                        public void onError() {
                            if (view != null) {
                                view.showSendError();
                                view.enableNewMessageCreation();
                            }
                        }
                    });
        }
    }

    /**
     * globalIndexOfAttachment indexes the full attachment list; for an image it is turned into a
     * position among images only. Example: types [file, image, file, image] with index 3 collect
     * two images, and at i = 3 the position is 2 - 1 = 1.
     */
    public void openAttachment(List<Attachment> attachments, int globalIndexOfAttachment) {
        Attachment attachment = attachments.get(globalIndexOfAttachment);

        if (attachment.getType() == Attachment.AttachmentType.IMAGE) {
            List<ViewAttachment> imageAttachments = new ArrayList<>();
            int indexInImages = 0;
            for (int i = 0; i < attachments.size(); i++) {
                Attachment eachAttachment = attachments.get(i);
                if (eachAttachment.getType() == Attachment.AttachmentType.IMAGE) {
                    imageAttachments.add(
                            ViewAttachment.createFromAttachment(eachAttachment, attachmentUtils)
                    );
                    if (i == globalIndexOfAttachment) {
                        indexInImages = imageAttachments.size() - 1;
                    }
                }
            }
            navigator.openPhotoPagerActivity(imageAttachments, indexInImages);
        } else {
            // Non-image attachments go to the download with a URL built from the attachment id,
            // plus its name and MIME type.
            navigator.startDownload(Utilities.getAttachmentUrl(attachment.getId()), attachment.getName(), attachment.getMimeType());
        }
    }

    @Override
    public boolean hasInput() {
        // Reports unsaved input when the superclass reports some or the message field holds text.
        return super.hasInput() || (view != null && ValidationUtils.hasText(view.getContentOfNewMessage()));
    }

    private void loadMessages(final boolean showLoading) {
        // A call made while a load is pending is dropped, not queued. showLoading is captured so
        // the load that showed the indicator also hides it; event-driven reloads pass false and
        // stay silent.
        if (!loading) {
            loading = true;
            if (showLoading) view.showLoading();
            conversationRepository.loadMessages(topic, new ConversationRepository.GetMessagesCallback() {
                @Override
                public void onLoaded(List<Message> messages) {
                    loading = false;
                    if (view != null) {
                        if (showLoading) view.hideLoading();
                        view.renderMessageList(messages);
                    }
                }
            });
        }
    }
}

/*
 * Loads conversation topics and messages from the local database, sends new messages with
 * attachments to the server, and stores messages that arrive as notifications. The two load
 * methods run on AsyncTasks and deliver their results to the callback on the main thread.
 * sendMessage builds a multipart request through a Retrofit ConversationRestService. It writes the
 * message and its attachments locally only after the server accepts it, then starts a
 * synchronization. The local data, synchronization, attachment and REST dependencies are Dagger
 * Lazy wrappers, each obtained when first used.
 */
package de.miritra.gdirekt.app.domain.repositories;

import android.os.AsyncTask;

import dagger.Lazy;

import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.input.Message;
import de.miritra.gdirekt.app.domain.models.input.Topic;
import de.miritra.gdirekt.app.domain.models.input.User;
import de.miritra.gdirekt.app.domain.models.view.ViewTopic;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ConversationRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.LocalDataRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;
import de.miritra.gdirekt.app.domain.rest_service.ConversationRestService;
import de.miritra.gdirekt.app.utils.AttachmentUtils;
import de.miritra.gdirekt.app.utils.NamedTypedFile;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class MyConversationRepository implements ConversationRepository {
    private DatabaseRepository databaseRepository;
    private Lazy<LocalDataRepository> localDataRepository;
    private Lazy<SynchronizationRepository> synchronizationRepository;
    private Lazy<AttachmentUtils> attachmentUtils;
    private Lazy<RestAdapter> restAdapter;

    @Inject
    public MyConversationRepository(DatabaseRepository databaseRepository, Lazy<LocalDataRepository> localDataRepository, Lazy<SynchronizationRepository> synchronizationRepository, Lazy<AttachmentUtils> attachmentUtils, Lazy<RestAdapter> restAdapter) {
        this.databaseRepository = databaseRepository;
        this.localDataRepository = localDataRepository;
        this.synchronizationRepository = synchronizationRepository;
        this.attachmentUtils = attachmentUtils;
        this.restAdapter = restAdapter;
    }

    @Override
    public void loadTopics(final GetTopicsCallback callback) {
        new AsyncTask<Void, Void, List<ViewTopic>>() {
            @Override
            protected List<ViewTopic> doInBackground(Void... params) {
                return databaseRepository.findTopics();
            }

            @Override
            protected void onPostExecute(List<ViewTopic> viewTopics) {
                callback.onLoaded(viewTopics);
            }
        }.execute();
    }

    @Override
    public Topic loadTopicById(UUID topicId) {
        return databaseRepository.findTopicById(topicId);
    }

    @Override
    public void loadMessages(final Topic topic, final GetMessagesCallback callback) {
        new AsyncTask<Void, Void, List<Message>>() {
            @Override
            protected List<Message> doInBackground(Void... params) {
                // The query runs before the topic is marked read, and both steps run on the
                // background thread. Every load of a topic's messages therefore also marks that
                // topic's messages read.
                List<Message> messages = databaseRepository.findMessagesForTopic(topic);
                databaseRepository.markAllMessagesReadInTopic(topic);
                return messages;
            }

            @Override
            protected void onPostExecute(List<Message> messages) {
                callback.onLoaded(messages);
            }
        }.execute();
    }

    @Override
    public void sendMessage(final UUID id, final Topic topic, final String content, final List<Attachment> localAttachments, final SendMessageCallback callback) {
        // Checked before anything is built or sent, so no request goes out whose result could not
        // be reported.
        if (callback == null) {
            throw new IllegalArgumentException("Callback can't be null");
        }

        ConversationRestService restService = restAdapter.get().create(ConversationRestService.class);

        Map<String, TypedFile> attachmentFileMap = new HashMap<>();
        Map<String, String> attachmentIdMap = new HashMap<>();

        // Example: with two attachments, the id map holds attachments[0][id] and
        // attachments[1][id], and the file map holds attachments[0][file] and
        // attachments[1][file]. Locale.US keeps the index digits ASCII whatever the device locale
        // is. An empty list leaves both maps empty, and a null list throws here.
        for (int i = 0; i < localAttachments.size(); i++) {
            attachmentIdMap.put(String.format(Locale.US, "attachments[%d][id]", i), localAttachments.get(i).getId().toString());
            attachmentFileMap.put(String.format(Locale.US, "attachments[%d][file]", i), NamedTypedFile.createFromLocalAttachment(localAttachments.get(i), attachmentUtils.get()));
        }

        // The author is the stored user. getUserData must return data, or this line throws before
        // any request is made.
        UUID authorId = localDataRepository.get().getUserData().getUserId();
        // Built before the request, so the row saved on success carries the id, author and
        // timestamp taken at send time rather than at response time.
        final Message message = new Message(id, topic.getId(), authorId, content, new Date(), true);

        // Sends the caller-chosen id as a string. It is the same id the local Message is saved
        // with on success.
        restService.postMessage(topic.getId(), id.toString(), content, attachmentFileMap, attachmentIdMap, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                // Nothing is stored when the request fails. On success the order is: the message,
                // then its attachments, then the callback, then synchronization. synchronize
                // receives null, so its outcome is reported to no one here.
                databaseRepository.createOrUpdate(message);
                databaseRepository.createOrUpdate(localAttachments.toArray(new Attachment[localAttachments.size()]));
                callback.onSend();
                synchronizationRepository.get().synchronize(null);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                callback.onError();
            }
        });
    }

    @Override
    public void addNotificationMessage(Message message, Topic topic, User lastAuthor, Attachment[] attachments) {
        // The flag is set before saving so that it is stored with the message.
        message.setNotification(true);

        // The topic and, when present, the last author are saved before the message. A null author
        // is simply skipped.
        databaseRepository.createOrUpdate(topic);

        if (lastAuthor != null) {
            databaseRepository.createOrUpdate(lastAuthor);
        }

        databaseRepository.createOrUpdate(message);
        // The attachment array is passed on as given, after the message has been saved.
        databaseRepository.createOrUpdate(attachments);
    }

    @Override
    public List<Message> loadNotificationMessages() {
        // Synchronous query on the caller's thread.
        return databaseRepository.findAllMessagesForNotification();
    }

    @Override
    public void clearNotificationMessages() {
        // Runs synchronously on the calling thread.
        databaseRepository.markAllMessagesAsNotified();
    }
}

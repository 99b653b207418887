/*
 * Turns incoming push payloads into local data changes and system notifications. onMessageReceived
 * checks the bundle's keys in a fixed order and hands the first matching payload, decoded from
 * JSON by getExtraObject, to one handler. Each handler writes through a repository, may reschedule
 * alarms or send a login-state event, and then posts a notification. Each kind of message reuses
 * its own notification id (1 announcements, 2 appointments, 3 verification, 4 confirmation, 5 chat
 * messages), so a new push replaces the earlier notification of the same kind. The injected
 * dependencies become usable only after onCreate has run the component injection.
 */
package de.miritra.gdirekt.app.utils.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.MainApplication;
import de.miritra.gdirekt.app.domain.models.UserData;
import de.miritra.gdirekt.app.domain.models.input.Announcement;
import de.miritra.gdirekt.app.domain.models.input.Appointment;
import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.input.Message;
import de.miritra.gdirekt.app.domain.models.input.Topic;
import de.miritra.gdirekt.app.domain.models.input.User;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AnnouncementRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AppointmentRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ConversationRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;
import de.miritra.gdirekt.app.ui.activities.AnnouncementDetailActivity;
import de.miritra.gdirekt.app.ui.activities.AppointmentActivity;
import de.miritra.gdirekt.app.ui.activities.MainActivity;
import de.miritra.gdirekt.app.ui.activities.TopicDetailActivity;
import de.miritra.gdirekt.app.ui.activities.TopicListActivity;
import de.miritra.gdirekt.app.utils.AlarmUtils;
import de.miritra.gdirekt.app.utils.EventBus;
import de.miritra.gdirekt.app.utils.HtmlUtils;
import de.miritra.gdirekt.app.utils.NotificationDismissedReceiver;
import de.miritra.gdirekt.app.utils.Utilities;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

/**
 * The GCM library calls onMessageReceived on a worker thread rather than the main thread. That is
 * why blocking work such as Picasso's get() is done directly here, while view loading is posted to
 * the main looper.
 */
public class GcmListenerService extends com.google.android.gms.gcm.GcmListenerService {
    /**
     * Every dependency is wrapped in Dagger's Lazy, so each one is created on its first get() and
     * that instance is reused afterwards; a handler builds only the objects it actually touches.
     */
    @Inject
    Lazy<ConversationRepository> conversationRepository;

    @Inject
    Lazy<AnnouncementRepository> announcementRepository;

    @Inject
    Lazy<AppointmentRepository> appointmentRepository;

    @Inject
    Lazy<UserDataRepository> userDataRepository;

    @Inject
    Lazy<EventBus> eventBus;

    @Inject
    Lazy<NotificationManager> notificationManager;

    @Inject
    Lazy<AlarmUtils> alarmUtils;

    @Inject
    Lazy<Gson> gson;

    @Override
    public void onCreate() {
        // The Lazy fields stay null until this injection runs, and it must follow
        // super.onCreate().
        super.onCreate();
        ((MainApplication) getApplication()).component().inject(this);
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        Log.d("GcmListenerService", "PUSH NOTIFICATION");

        if (!data.isEmpty()) { // has effect of unparcelling Bundle
            Log.d("GcmListenerService", "PUSH MESSAGE");
            Log.d("GcmListenerService", "PUSH Extras: " + data.toString());

            // Keys are checked in this order and only the first match is handled; a bundle
            // carrying both "topic" and "announcement" is treated as a topic message only.
            if (data.containsKey("topic")) {
                Topic topic = getExtraObject(data, "topic", Topic.class);
                Message message = getExtraObject(data, "message", Message.class);
                User author = getExtraObject(data, "author", User.class);
                // Each of the four extras is decoded independently, so any absent one is passed on
                // as null.
                Attachment[] attachments = getExtraObject(data, "attachments", Attachment[].class);
                onTopicMessage(topic, message, author, attachments);

            } else if (data.containsKey("announcement")) {
                Announcement announcement = getExtraObject(data, "announcement", Announcement.class);
                onAnnouncementMessage(announcement);

            } else if (data.containsKey("appointment_changed")) {
                Appointment appointment = getExtraObject(data, "appointment_changed",
                        Appointment.class);
                onChangedAppointmentMessage(appointment);

            } else if (data.containsKey("appointment_deleted")) {
                // The id arrives as a plain decimal string rather than JSON, so it is parsed
                // directly; a non-numeric value makes Long.parseLong throw NumberFormatException.
                long appointmentId = Long.parseLong(data.getString("appointment_deleted"));
                onDeletedAppointmentMessage(appointmentId);

            } else if (data.containsKey("nextAppointment") || "nextAppointment".equals(data.getString("collapse_key"))) {
                Appointment appointment = getExtraObject(data, "nextAppointment", Appointment.class);
                onNextAppointmentMessage(appointment);

            } else if (data.containsKey("verified")) {
                UserData userData = getExtraObject(data, "verified", UserData.class);
                onVerificationMessage(userData);

            } else if (data.containsKey("confirmed")) {
                // The decoded Boolean is unboxed into a primitive, so the value must parse to true
                // or false.
                boolean confirmed = getExtraObject(data, "confirmed", Boolean.class);
                onConfirmationMessage(confirmed);
            }
        }
    }

    /**
     * Collects every message still waiting in the notification store and picks one of three
     * layouts by counting distinct topics and distinct authors. Example: three messages in one
     * topic from authors X, X and Y give one topic id and two author ids, so the single-topic
     * inbox layout is used. Two messages from X in one topic give the detail layout.
     */
    private void onTopicMessage(Topic topic, Message message, User author, Attachment[] attachments) {
        // The new message is stored first, so the reload below returns it together with earlier
        // messages that have not yet been cleared.
        conversationRepository.get().addNotificationMessage(message, topic, author, attachments);

        List<Message> messages = conversationRepository.get().loadNotificationMessages();

        // topics runs parallel to messages: topics.get(i) is the topic of messages.get(i), and the
        // summary layout relies on that.
        List<Topic> topics = new ArrayList<>();
        for (Message m : messages) {
            topics.add(m.getTopic());
        }

        Set<UUID> topicIds = new HashSet<>();
        Set<UUID> authorIds = new HashSet<>();
        for (Topic t : topics) {
            topicIds.add(t.getId());
        }
        for (Message m : messages) {
            // A message without an author adds null, which the HashSet keeps as one distinct
            // value, so all anonymous messages count as a single author.
            authorIds.add(m.getAuthor() != null ? m.getAuthor().getId() : null);
        }

        // All three layouts read element 0 or the last element, so this relies on the reloaded
        // list being non-empty.
        if (topicIds.size() == 1 && authorIds.size() == 1) {
            showDetailMessageNotification(topics.get(0), messages.get(0).getAuthor(), messages);

        } else if (topicIds.size() == 1) {
            showSingleTopicMessageNotification(topics.get(0), messages);

        } else {
            showSummaryMessageNotification(topics, messages, topicIds.size());
        }
    }

    /**
     * Builds an expanding notification that lists the full text of every message from one author
     * in one topic. If the author has a picture, that picture later replaces the placeholder as a
     * round large icon once it has downloaded.
     */
    private void showDetailMessageNotification(final Topic topic, final User author, List<Message> messages) {
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        String summaryText = getResources().getQuantityString(R.plurals.numberOfNewMessages, messages.size(), messages.size());
        StringBuilder contentText = new StringBuilder();

        // With an author, the title shows the author's name, so the topic name is added as a bold
        // header line. Without one, the title is already the topic name.
        if (author != null) {
            contentText.append("<b>");
            contentText.append(topic.getName());
            contentText.append("</b>");
            contentText.append("<br/>");
        }

        // Builds HTML from each message's content, followed by a photo-count note in parentheses
        // when the message has attachments, with a break between messages but none after the last.
        // Example: "Hi" followed by a photo-only message with two attachments gives "Hi", a break,
        // then the parenthesised two-photo text.
        for (Message message : messages) {
            contentText.append(message.getContent());
            if (message.getAttachments() != null && message.getAttachments().size() > 0) {
                // The photo note goes on its own line after this message's text, if it has any.
                if (!TextUtils.isEmpty(message.getContent())) {
                    contentText.append("<br/>");
                }
                contentText.append("(");
                contentText.append(getResources().getQuantityString(R.plurals.numberOfPhotos, message.getAttachments().size(), message.getAttachments().size()));
                contentText.append(")");
            }

            // Compared by reference to the list's last element, so the separator is left out only
            // after that exact object.
            if (message != messages.get(messages.size() - 1)) {
                contentText.append("<br/>");
            }
        }

        CharSequence contentSpanned = HtmlUtils.fromHtml(contentText.toString());
        // The timestamp is the sent time of the list's last message, and the same HTML serves as
        // both the collapsed text and the expanded BigTextStyle text.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle(author != null ? author.getName() : topic.getName())
                .setContentText(contentSpanned)
                .setSubText(summaryText)
                .setWhen(messages.get(messages.size() - 1).getSentAt().getTime())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(contentSpanned)
                        .setSummaryText(summaryText));

        // A local placeholder is scaled to the platform's large-icon size so it fits even when no
        // picture is loaded.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_user_picture);
        icon = Bitmap.createScaledBitmap(icon,
                getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width),
                getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height),
                true);
        builder.setLargeIcon(icon);

        // The extras tell TopicDetailActivity which topic to open and that it was started from a
        // notification.
        Intent activityIntent = new Intent(this, TopicDetailActivity.class);
        activityIntent.putExtra("topicId", topic.getId().toString());
        activityIntent.putExtra("topicName", topic.getName());
        activityIntent.putExtra("notification", true);

        // The parent stack declared for TopicDetailActivity is placed beneath it, so Back from the
        // opened topic leads to its parent screens instead of leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addParentStack(TopicDetailActivity.class);
        stackBuilder.addNextIntent(activityIntent);

        // The posted notification is returned so that its content view can be updated in place
        // below.
        final Notification notification = showMessageNotification(builder, stackBuilder);
        final String userPicture = author != null ? author.getPicture() : null;
        if (userPicture != null) {
            final RemoteViews contentView = notification.contentView;
            // Picasso's into() must be called on the main thread, but this method runs on the
            // service's worker thread, hence the post to the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Once the image has loaded, Picasso posts the notification again under id 5.
                    // Clearing the sound first keeps that second post from playing the sound a
                    // second time.
                    notification.sound = null;

                    Transformation transform = new RoundedTransformationBuilder()
                            .oval(true)
                            .build();

                    // The picture is resized to large-icon dimensions, cropped to an oval and
                    // written into the icon view of the same RemoteViews.
                    Picasso.with(getApplicationContext())
                            .load(Utilities.getUserPictureUrl(userPicture))
                            .resizeDimen(android.R.dimen.notification_large_icon_width, android.R.dimen.notification_large_icon_height)
                            .transform(transform)
                            .into(contentView, android.R.id.icon, 5, notification);
                }
            });
        }
    }

    /**
     * Shows one topic with several authors as an inbox list of "author: text" lines under the
     * topic name.
     */
    private void showSingleTopicMessageNotification(final Topic topic, final List<Message> messages) {
        String summaryText = getResources().getQuantityString(R.plurals.numberOfNewMessages, messages.size(), messages.size());

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle(topic.getName())
                .setContentText(summaryText)
                .setWhen(messages.get(messages.size() - 1).getSentAt().getTime());

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        // At most seven entries are shown: up to seven messages, or six messages plus a counter
        // line when there are more than seven. Example: ten messages give six lines and a counter
        // for 10 - 7 + 1 = 4 more. Exactly seven give seven lines and no counter.
        int maxMessages = messages.size() > 7 ? 6 : messages.size();
        for (int i = 0; i < maxMessages; i++) {
            Message m = messages.get(i);
            String line = "";

            if (m.getAuthor() != null) {
                line += m.getAuthor().getName() + ": ";
            }
            // Null or empty content becomes an empty string, so a photo-only message without an
            // author yields just the parenthesised photo count.
            line += !TextUtils.isEmpty(m.getContent()) ? m.getContent() : "";
            if (m.getAttachments() != null && m.getAttachments().size() > 0) {
                // The opening parenthesis gets a leading space only when text already precedes it.
                line += !TextUtils.isEmpty(line) ? " (" : "(";
                line += getResources().getQuantityString(R.plurals.numberOfPhotos, m.getAttachments().size(), m.getAttachments().size());
                line += ")";
            }

            inboxStyle.addLine(line);
        }

        if (messages.size() > 7) {
            inboxStyle.addLine("+ " + getResources().getQuantityString(R.plurals.numberOfMoreMessages, messages.size() - 7 + 1, messages.size() - 7 + 1));
        }

        inboxStyle.setSummaryText(summaryText);
        builder.setStyle(inboxStyle);

        // Tapping opens this topic's detail screen, the same as in the detail layout.
        Intent activityIntent = new Intent(this, TopicDetailActivity.class);
        activityIntent.putExtra("topicId", topic.getId().toString());
        activityIntent.putExtra("topicName", topic.getName());
        activityIntent.putExtra("notification", true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addParentStack(TopicDetailActivity.class);
        stackBuilder.addNextIntent(activityIntent);

        showMessageNotification(builder, stackBuilder);
    }

    /**
     * Shows messages from several topics as inbox lines of "author@topic: text", titled with the
     * app name. numberOfTopics is the distinct count from onTopicMessage, not topics.size(), which
     * holds one entry per message.
     */
    private void showSummaryMessageNotification(List<Topic> topics, List<Message> messages, int numberOfTopics) {
        String messageQuant = getResources().getQuantityString(R.plurals.numberOfNewMessages, messages.size(), messages.size());
        String topicQuant = getResources().getQuantityString(R.plurals.numberOfTopics, numberOfTopics, numberOfTopics);
        String summaryText = getString(R.string.notification_message_summary_text, messageQuant, topicQuant);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(summaryText)
                .setWhen(messages.get(messages.size() - 1).getSentAt().getTime());

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        // Uses the same seven-entry cap and counter as the single-topic layout.
        int max = messages.size() > 7 ? 6 : messages.size();
        for (int i = 0; i < max; i++) {
            Message m = messages.get(i);
            String line = "";

            if (m.getAuthor() != null) {
                line += m.getAuthor().getName() + "@";
            }
            // topics.get(i) is the topic of message i because both lists were built in the same
            // order.
            line += topics.get(i).getName() + ": ";
            line += !TextUtils.isEmpty(m.getContent()) ? m.getContent() : "";
            if (m.getAttachments() != null && m.getAttachments().size() > 0) {
                // Here line always holds the topic name already, so the space before the
                // parenthesis is always added.
                line += !TextUtils.isEmpty(line) ? " (" : "(";
                line += getResources().getQuantityString(R.plurals.numberOfPhotos, m.getAttachments().size(), m.getAttachments().size());
                line += ")";
            }

            inboxStyle.addLine(line);
        }
        if (messages.size() > 7) {
            inboxStyle.addLine("+ " + getResources().getQuantityString(R.plurals.numberOfMoreMessages, messages.size() - 7 + 1, messages.size() - 7 + 1));
        }

        inboxStyle.setSummaryText(summaryText);
        builder.setStyle(inboxStyle);

        // Because the messages span several topics, tapping opens the topic list rather than one
        // topic, and the intent carries no extras.
        Intent listActivityIntent = new Intent(this, TopicListActivity.class);

        TaskStackBuilder listStackBuilder = TaskStackBuilder.create(getApplicationContext());
        listStackBuilder.addParentStack(TopicListActivity.class);
        listStackBuilder.addNextIntent(listActivityIntent);

        showMessageNotification(builder, listStackBuilder);
    }

    /**
     * Finishes the message notifications. It always posts under id 5.
     */
    private Notification showMessageNotification(NotificationCompat.Builder builder, TaskStackBuilder stackBuilder) {
        // Private visibility hides the content on a secure lock screen, and auto-cancel removes
        // the notification when it is tapped.
        builder
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(this, R.color.primary))
                .setVisibility(Notification.VISIBILITY_PRIVATE)
                .setAutoCancel(true);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching outstanding PendingIntent and
        // replaces its extras, so it carries the topic from the latest post.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);

        // Called once dismissed
        Intent dismissIntent = new Intent(getApplicationContext(), NotificationDismissedReceiver.class);
        PendingIntent pendDismissingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, dismissIntent, 0);
        builder.setDeleteIntent(pendDismissingIntent);

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        Notification notification = builder.build();
        // Posting under the same id replaces whatever message notification is showing, so each
        // push redraws the whole accumulated list.
        notificationManager.get().notify(5, notification);

        return notification;
    }

    /**
     * Stores the announcement and shows its title and plain-text content, using the announcement
     * image as the large icon when one is set.
     */
    private void onAnnouncementMessage(Announcement announcement) {
        announcementRepository.get().addAnnouncement(announcement);
        // A null or empty title falls back to a generic announcement title.
        String title = Utilities.isNullOrEmpty(announcement.getTitle()) ? getString(R.string.notification_announcement_title) : announcement.getTitle();
        // The HTML is rendered and turned back into a plain string, which drops the markup, then
        // trimmed of surrounding whitespace.
        String text = HtmlUtils.fromHtml(announcement.getContent()).toString().trim();

        // Unlike the message, appointment and account notifications, this one is public and shows
        // its full content on the lock screen.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(this, R.color.primary))
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setWhen(announcement.getPublishedAt().getTime())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setVisibility(Notification.VISIBILITY_PUBLIC);

        if (announcement.getImage() != null) {
            // get() downloads synchronously on this worker thread, and a height of 0 lets Picasso
            // keep the aspect ratio for the given width. If the download fails with IOException,
            // the notification is posted without a large icon.
            try {
                Bitmap bitmap = Picasso.with(getApplicationContext())
                        .load(Utilities.getAnnouncementImageUrl(announcement.getImage()))
                        .resize(getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width), 0)
                        .get();
                builder.setLargeIcon(bitmap);
            } catch (IOException e) {
                // DO NOTHING
            }
        }

        Intent activityIntent = new Intent(this, AnnouncementDetailActivity.class);
        // "startId" carries the announcement id to the detail screen.
        activityIntent.putExtra("startId", announcement.getId());
        activityIntent.putExtra("notification", true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(AnnouncementDetailActivity.class);
        stackBuilder.addNextIntent(activityIntent);

        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        Notification notification = builder.build();
        // Every announcement uses id 1, so a newer one replaces the previous notification.
        notificationManager.get().notify(1, notification);
    }

    /**
     * Stores a created or changed appointment, reschedules alarms, and notifies only when the
     * appointment is not in the past.
     */
    private void onChangedAppointmentMessage(Appointment appointment) {
        // Loaded before the save, so a null result marks the appointment as new rather than
        // changed.
        Appointment oldAppointment = appointmentRepository.get().loadOneById(appointment.getId());
        appointmentRepository.get().createOrUpdate(appointment);
        alarmUtils.get().updateAlarm();

        // "Not before now" also includes an appointment set for exactly the current instant.
        if (!appointment.getMoment().before(new Date())) {
            // Formats day.month.year with 24-hour time in the device's default time zone.
            SimpleDateFormat timeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);
            String title, text;
            if (oldAppointment == null) {
                title = getString(R.string.notification_new_appointment_title);
                text = getString(R.string.notification_new_appointment_text, timeFormat.format(appointment.getMoment()));
            } else {
                title = getString(R.string.notification_appointment_changed_title);
                text = getString(R.string.notification_appointment_changed_text, timeFormat.format(appointment.getMoment()));
            }
            showAppointmentNotification(title, text);
        }
    }

    /**
     * Removes an appointment, reschedules alarms, and notifies only for an appointment that was
     * known locally and is not yet past.
     */
    private void onDeletedAppointmentMessage(long appointmentId) {
        // Read before the removal, because afterwards its time is no longer available for the
        // message text.
        Appointment oldAppointment = appointmentRepository.get().loadOneById(appointmentId);
        appointmentRepository.get().remove(appointmentId);
        alarmUtils.get().updateAlarm();

        if (oldAppointment != null && !oldAppointment.getMoment().before(new Date())) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);
            String title = getString(R.string.notification_appointment_removed_title);
            String text = getString(R.string.notification_appointment_removed_text, timeFormat.format(oldAppointment.getMoment()));
            showAppointmentNotification(title, text);
        }
    }

    /**
     * Compares the stored next appointment with the pushed one; the pushed appointment is not
     * saved here, and only the alarms are rescheduled. If old is absent and new is present, it
     * reports "new". If old is present and new is absent, it reports "removed" with the old time.
     * If both are present, it reports "changed" with the new time. If both are absent, it posts
     * nothing.
     */
    @Deprecated
    private void onNextAppointmentMessage(Appointment nextAppointmentNew) {
        Appointment nextAppointmentOld = appointmentRepository.get().loadNextAppointment();
        alarmUtils.get().updateAlarm();

        SimpleDateFormat timeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);
        String title, text;
        if (nextAppointmentOld == null && nextAppointmentNew != null) {
            title = getString(R.string.notification_new_appointment_title);
            text = getString(R.string.notification_new_appointment_text, timeFormat.format(nextAppointmentNew.getMoment()));
        } else if (nextAppointmentOld != null && nextAppointmentNew == null) {
            title = getString(R.string.notification_appointment_removed_title);
            text = getString(R.string.notification_appointment_removed_text, timeFormat.format(nextAppointmentOld.getMoment()));
        } else if (nextAppointmentNew != null) {
            title = getString(R.string.notification_appointment_changed_title);
            text = getString(R.string.notification_appointment_changed_text, timeFormat.format(nextAppointmentNew.getMoment()));
        } else {
            // Neither an old nor a new appointment: nothing to report
            return;
        }
        showAppointmentNotification(title, text);
    }

    /**
     * All appointment notifications share id 2, so the latest change replaces the previous one;
     * tapping opens the appointment screen above its declared parents.
     */
    private void showAppointmentNotification(String title, String text) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(this, R.color.primary))
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setVisibility(Notification.VISIBILITY_PRIVATE);

        Intent appointmentActivityIntent = new Intent(this, AppointmentActivity.class);
        appointmentActivityIntent.putExtra("notification", true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(AppointmentActivity.class);
        stackBuilder.addNextIntent(appointmentActivityIntent);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        notificationManager.get().notify(2, builder.build());
    }

    /**
     * Applies the user data sent once an account's e-mail is verified, clears the pending
     * verification e-mail, and announces the result under id 3.
     */
    private void onVerificationMessage(UserData userData) {
        // Read before the update: true when user data was already stored, which selects the
        // register title over the login title.
        boolean register = userDataRepository.get().loadUserData() != null;

        userDataRepository.get().setVerificationEmail(null);
        userDataRepository.get().updateUserData(userData);

        // The text follows the pushed confirmation flag, and a null flag counts as not confirmed,
        // which gives the pending message.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(this, R.color.primary))
                .setContentTitle(getString(register ? R.string.title_user_register_verified : R.string.title_user_login_verified))
                .setContentText(getString(userData.isConfirmed() != null && userData.isConfirmed() ? R.string.message_user_registered : R.string.message_user_confirmation_pending))
                .setAutoCancel(true)
                .setVisibility(Notification.VISIBILITY_PRIVATE);

        // Tapping opens MainActivity alone; no parent stack is added.
        Intent activityIntent = new Intent(this, MainActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(activityIntent);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        notificationManager.get().notify(3, builder.build());
        // Sent after the repository update, so listeners that reload the login state see the new
        // data.
        eventBus.get().sendEvent("user_login_state", null);
    }

    /**
     * Records whether the account was confirmed or rejected and announces the decision under id 4.
     */
    private void onConfirmationMessage(boolean confirmed) {
        UserData userData = userDataRepository.get().loadUserData();
        // The pushed decision replaces any earlier one, so the stored state matches the notification.
        if (userData != null) {
            userData.setConfirmed(confirmed);
        }
        userDataRepository.get().updateUserData(userData);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(this, R.color.primary))
                .setContentTitle(getString(confirmed ? R.string.title_user_confirmed : R.string.title_user_rejected))
                .setContentText(getString(confirmed ? R.string.message_user_registered : R.string.message_user_rejected))
                .setAutoCancel(true)
                .setVisibility(Notification.VISIBILITY_PRIVATE);

        Intent activityIntent = new Intent(this, MainActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(activityIntent);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        notificationManager.get().notify(4, builder.build());
        eventBus.get().sendEvent("user_login_state", null);
    }

    /**
     * Each payload value is a JSON string that Gson decodes into the requested class, so
     * Attachment[].class turns a JSON array into a Java array. A missing key returns null without
     * calling Gson.
     */
    private <T> T getExtraObject(Bundle data, String extraName, Class<T> extraClass) {
        String value = data.getString(extraName);
        return value != null ? gson.get().fromJson(value, extraClass) : null;
    }

}

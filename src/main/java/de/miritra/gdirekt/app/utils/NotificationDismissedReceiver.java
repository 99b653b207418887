package de.miritra.gdirekt.app.utils;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.miritra.gdirekt.app.MainApplication;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ConversationRepository;

import javax.inject.Inject;

/**
 * Called when the topic-message notification (id 5) is swiped away or its topic is opened. The
 * pending notification messages are marked as notified, so the next push starts a fresh list.
 */
public class NotificationDismissedReceiver extends BroadcastReceiver {
    @Inject
    ConversationRepository conversationRepository;

    @Inject
    NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((MainApplication) context.getApplicationContext()).component().inject(this);

        conversationRepository.clearNotificationMessages();
        notificationManager.cancel(5);
    }
}

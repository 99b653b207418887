/*
 * Hosts the detail screen of one topic, named by the "topicId" extra and titled with "topicName".
 * Up and back both go through the fragment. Up tells it to close before navigating. Back asks it
 * whether closing may proceed and continues only when it calls close.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.fragments.CreateAttachmentFragment;
import de.miritra.gdirekt.app.ui.fragments.TopicDetailFragment;
import de.miritra.gdirekt.app.utils.NotificationDismissedReceiver;

import java.util.UUID;

public class TopicDetailActivity extends ToolbarActivity {

    TopicDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // UUID.fromString throws when the extra is missing or malformed, so every launching intent
        // must carry a valid id.
        final UUID topicId = UUID.fromString(getIntent().getStringExtra("topicId"));
        String topicName = getIntent().getStringExtra("topicName");

        // After recreation the manager already holds the restored fragment, so a new one is added
        // only on first creation, avoiding two fragments in the container.
        fragment = (TopicDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = TopicDetailFragment.newInstance(topicId);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        setTitle(topicName);

        // When opened from a notification, an explicit broadcast is sent to
        // NotificationDismissedReceiver.
        if (getIntent().getBooleanExtra("notification", false)) {
            sendBroadcast(new Intent(this, NotificationDismissedReceiver.class));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            return onSupportNavigateUp();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (fragment != null) fragment.onClose();

        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            // abortClose does nothing, which leaves the activity open; only close lets the
            // inherited back handling finish it.
            fragment.onCloseAttempt(new CreateAttachmentFragment.CloseAttemptCallback() {
                @Override
                public void close() {
                    TopicDetailActivity.super.onBackPressed();
                }

                @Override
                public void abortClose() {
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}

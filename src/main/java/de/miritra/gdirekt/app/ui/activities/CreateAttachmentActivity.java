package de.miritra.gdirekt.app.ui.activities;

import de.miritra.gdirekt.app.ui.fragments.CreateAttachmentFragment;

/**
 * Host of a form with photos: Back asks the fragment before closing, Up deletes the local photos.
 */
public abstract class CreateAttachmentActivity extends ToolbarActivity {

    protected CreateAttachmentFragment fragment;

    @Override
    public boolean onSupportNavigateUp() {
        // Up leaves without asking, so the local photos are deleted first.
        if (fragment != null) fragment.onClose();

        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            fragment.onCloseAttempt(new CreateAttachmentFragment.CloseAttemptCallback() {
                @Override
                public void close() {
                    CreateAttachmentActivity.super.onBackPressed();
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

/*
 * Shows attachments as pages, starting at the index passed in the intent. The fragment is built
 * from the intent only while R.id.container is empty, so after recreation the restored fragment
 * and its own arguments are kept.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.os.Bundle;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.view.ViewAttachment;
import de.miritra.gdirekt.app.ui.fragments.PhotoPagerFragment;

public class PhotoPagerActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            // createArrayFromParceableArray turns the Parcelable[] back into ViewAttachment[],
            // which a plain cast cannot do. startIndex falls back to 0, the first photo.
            PhotoPagerFragment fragment = PhotoPagerFragment.newInstance(
                    ViewAttachment.createArrayFromParceableArray(getIntent().getParcelableArrayExtra("attachments")),
                    getIntent().getIntExtra("startIndex", 0));
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        setTitle(R.string.photo_pager_title);
    }
}

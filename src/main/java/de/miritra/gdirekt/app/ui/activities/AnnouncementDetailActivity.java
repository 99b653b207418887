/*
 * Shows one announcement in a fragment placed in R.id.container. The fragment is created only when
 * none is attached yet. After a rotation or state restore, the fragment manager's restored
 * instance is kept instead of a duplicate being added on top of it.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.os.Bundle;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.fragments.AnnouncementDetailFragment;

public class AnnouncementDetailActivity extends ToolbarActivity {

    private AnnouncementDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (AnnouncementDetailFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            // "startId" is the id of the announcement shown first.
            fragment = AnnouncementDetailFragment.newInstance(getIntent().getLongExtra("startId", 0L));
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        // Shares its title string with the announcement list, so both screens read the same in the
        // toolbar.
        setTitle(R.string.action_announcement);
    }
}

/*
 * Hosts the announcement list in R.id.container. A new fragment is added only if the container is
 * empty, because after recreation the fragment manager has already restored the previous one and
 * adding another would stack two lists.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.os.Bundle;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.fragments.AnnouncementListFragment;

public class AnnouncementListActivity extends ToolbarActivity {

    private AnnouncementListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (AnnouncementListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = new AnnouncementListFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        setTitle(R.string.action_announcement);
    }
}

/*
 * Shows the topic list fragment in the container. After recreation it reuses the restored fragment
 * instead of adding a new one. The toolbar's home button is routed to the standard up navigation.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.fragments.TopicListFragment;

public class TopicListActivity extends ToolbarActivity {

    private TopicListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (TopicListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = new TopicListFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        setTitle(R.string.action_topic);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home goes through onSupportNavigateUp instead of the default menu handling, so the
            // up arrow navigates to the parent activity.
            return onSupportNavigateUp();
        }
        return super.onOptionsItemSelected(item);
    }
}

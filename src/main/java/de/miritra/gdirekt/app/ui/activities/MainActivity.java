/*
 * Hosts MainFragment as the home screen content. It sets no title of its own and replaces
 * ToolbarActivity's initActionBar with an empty body, so whatever that method does to the action
 * bar is not done here.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.fragments.MainFragment;

public class MainActivity extends ToolbarActivity {

    private MainFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses a restored fragment so recreation does not add a second home screen over the
        // first.
        fragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = new MainFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    protected void initActionBar(ActionBar actionBar) {
        // Root screen: no Up arrow.
    }
}

/*
 * Shows the disclaimer text in a fragment under the toolbar. The fragment is added only if
 * R.id.container is empty, which keeps the restored instance after a configuration change instead
 * of stacking a second copy.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.os.Bundle;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.fragments.DisclaimerFragment;

public class DisclaimerActivity extends ToolbarActivity {

    private DisclaimerFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (DisclaimerFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = new DisclaimerFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        setTitle(R.string.disclaimer_title);
    }
}

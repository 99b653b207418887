/*
 * Shows the emergency contacts in a fragment under the toolbar. A fresh fragment is added only
 * while R.id.container holds none, because after recreation the fragment manager has already put
 * the previous one back.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.os.Bundle;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.fragments.EmergencyContactFragment;

public class EmergencyContactActivity extends ToolbarActivity {

    private EmergencyContactFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (EmergencyContactFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = new EmergencyContactFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        setTitle(R.string.action_emergency);
    }
}

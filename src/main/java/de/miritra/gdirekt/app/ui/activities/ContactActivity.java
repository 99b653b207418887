/*
 * Shows the contact list in a single fragment under the toolbar. A new fragment is added only when
 * R.id.container holds none, so after recreation the restored fragment is reused and no duplicate
 * is layered over it.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.os.Bundle;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.fragments.ContactFragment;

public class ContactActivity extends ToolbarActivity {

    private ContactFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (ContactFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = new ContactFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        setTitle(R.string.action_contacts);
    }
}

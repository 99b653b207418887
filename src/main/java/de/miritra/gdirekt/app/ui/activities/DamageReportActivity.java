/*
 * Hosts the damage report form. The fragment, whether newly added or restored after recreation, is
 * stored in the inherited field, so CreateAttachmentActivity's Back and Up handling always reaches
 * the live form.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.os.Bundle;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.fragments.CreateAttachmentFragment;
import de.miritra.gdirekt.app.ui.fragments.DamageReportFragment;

public class DamageReportActivity extends CreateAttachmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cast to the base type so the field declared in CreateAttachmentActivity can hold it.
        fragment = (CreateAttachmentFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = new DamageReportFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        setTitle(R.string.action_damage);
    }
}

/*
 * Hosts the inquiry form, either general or addressed to one contact. The fragment is stored in
 * the inherited field, so Back and Up handling in CreateAttachmentActivity act on it. A restored
 * fragment keeps its own arguments, so the contact choice survives recreation without rereading
 * the intent.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.os.Bundle;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.fragments.CreateAttachmentFragment;
import de.miritra.gdirekt.app.ui.fragments.InquiryFragment;

public class InquiryActivity extends CreateAttachmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (CreateAttachmentFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            // "contactId" is present only for an inquiry to one contact.
            if (getIntent().hasExtra("contactId")) {
                // The default 0 never applies, since the key was just found to be present.
                fragment = InquiryFragment.newInstance(getIntent().getLongExtra("contactId", 0L));
            } else {
                fragment = new InquiryFragment();
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        setTitle(R.string.inquiry_title);
    }
}

/*
 * Shows the legal notice in a fragment under the toolbar. The fragment is added only when
 * R.id.container is still empty, so recreation reuses the fragment the fragment manager restored
 * instead of adding another on top.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.os.Bundle;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.fragments.LegalNoticeFragment;

public class LegalNoticeActivity extends ToolbarActivity {

    private LegalNoticeFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (LegalNoticeFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = new LegalNoticeFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        setTitle(R.string.legal_notice_title);
    }
}

package de.miritra.gdirekt.app.ui.activities;

import android.os.Bundle;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.fragments.CreateAttachmentFragment;
import de.miritra.gdirekt.app.ui.fragments.DamageReportFragment;

public class DamageReportActivity extends ToolbarActivity {

    private DamageReportFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (DamageReportFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = new DamageReportFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        setTitle(R.string.action_damage);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up leaves without asking, so the local photos are deleted first.
        if (fragment != null) fragment.onClose();

        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            fragment.onCloseAttempt(new CreateAttachmentFragment.CloseAttemptCallback() {
                @Override
                public void close() {
                    DamageReportActivity.super.onBackPressed();
                }

                @Override
                public void abortClose() {
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}

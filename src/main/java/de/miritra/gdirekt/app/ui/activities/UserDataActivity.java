/*
 * Shows the user data form in one of two modes, chosen by the presence of the "registerEmail"
 * extra. With the extra it runs registration for that address; without it, the profile mode. The
 * same extra picks the title and the parent for up navigation. Back presses are passed to the
 * fragment, which decides whether the activity may close.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.fragments.UserDataFragment;

public class UserDataActivity extends ToolbarActivity {

    private UserDataFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (UserDataFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            // The mode is chosen only when no fragment was restored; a restored fragment keeps the
            // mode it was created with.
            if (getIntent().hasExtra("registerEmail")) {
                fragment = UserDataFragment.newRegisterInstance(getIntent().getStringExtra("registerEmail"));
            } else {
                fragment = UserDataFragment.newProfileInstance();
            }

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        if (getIntent().hasExtra("registerEmail")) {
            setTitle(R.string.action_register);
        } else {
            setTitle(R.string.action_user);
        }
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        // Registration navigates up to LoginActivity, profile editing to MainActivity.
        return new Intent(this, getIntent().hasExtra("registerEmail") ?
                LoginActivity.class : MainActivity.class);
    }

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            // abortClose does nothing, so the activity stays open when the fragment does not allow
            // closing.
            fragment.onCloseAttempt(new UserDataFragment.CloseAttemptCallback() {
                @Override
                public void close() {
                    UserDataActivity.super.onBackPressed();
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
